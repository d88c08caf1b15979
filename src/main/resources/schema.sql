-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

CREATE TABLE promotions (id serial PRIMARY KEY, nume varchar(100));
CREATE TABLE tipuri_contabile (id serial PRIMARY KEY, name varchar(100));
CREATE TABLE tipuri_plata (id serial PRIMARY KEY, label varchar(100), ecr_mapping varchar(20), is_default int,
                           id_tip_cont int, id_promo int, request_comment int, request_password int,
                           document_de_plata int);
