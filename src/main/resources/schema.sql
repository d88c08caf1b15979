-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

CREATE TABLE promotions (id serial PRIMARY KEY, nume varchar(100));
CREATE TABLE tipuri_contabile (id serial PRIMARY KEY, name varchar(100));
CREATE TABLE tipuri_plata (id serial PRIMARY KEY, label varchar(100), ecr_mapping varchar(20), is_default int,
                           id_tip_cont int, id_promo int, request_comment int, request_password int,
                           document_de_plata int);
-- events: type 0 opens the application, 1 closes it
CREATE TABLE events (id serial PRIMARY KEY, date timestamp, type int, app_id int);

-- documents and their versions; crypt 'C' = bytes encrypted with pgcrypto
CREATE TABLE files (id serial PRIMARY KEY, title varchar(200), filename varchar(400));
CREATE TABLE file_versions (id serial PRIMARY KEY, id_file int REFERENCES files(id), autor varchar(100), comentarii text,
                            bytes bytea, date_add timestamp, crypt char(1));

-- SMS gateway: messages waiting to be sent, and messages received
CREATE TABLE sms_out (id serial PRIMARY KEY, nrtel varchar(20), mesaj text);
CREATE TABLE sms_in (id serial PRIMARY KEY, nrtel varchar(20), mesaj text, date_received timestamp DEFAULT current_timestamp);
-- tyre hotel: owners and sheets (each sheet holds one set of tyres)
CREATE TABLE hotel_clienti (id serial PRIMARY KEY, nume varchar(200));
CREATE TABLE hotel_fise (numar integer PRIMARY KEY, id_client integer REFERENCES hotel_clienti (id),
                         latime double precision, inaltime double precision, diametru double precision,
                         descriere varchar(200), status varchar(40));
