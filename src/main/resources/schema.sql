-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

-- events: type 0 opens the application, 1 closes it
CREATE TABLE events (id serial PRIMARY KEY, date timestamp, type int, app_id int);

-- documents and their versions; crypt 'C' = bytes encrypted with pgcrypto
CREATE TABLE files (id serial PRIMARY KEY, title varchar(200), filename varchar(400));
CREATE TABLE file_versions (id serial PRIMARY KEY, id_file int REFERENCES files(id), autor varchar(100), comentarii text,
                            bytes bytea, date_add timestamp, crypt char(1));

-- SMS gateway: messages waiting to be sent, and messages received
CREATE TABLE sms_out (id serial PRIMARY KEY, nrtel varchar(20), mesaj text);
CREATE TABLE sms_in (id serial PRIMARY KEY, nrtel varchar(20), mesaj text, date_received timestamp DEFAULT current_timestamp);

-- Clients (issue 8): the shared contact data, then the natural-person or company part; identity cards, agents,
-- client groups and the clients' structured addresses (the StructuredAddress as Gson JSON).
CREATE TABLE agents (id serial PRIMARY KEY, name varchar(100));
CREATE TABLE buletine (id serial PRIMARY KEY, cnp varchar(13));
CREATE TABLE clients (id serial PRIMARY KEY, city varchar(100), address varchar(400), id_country int DEFAULT 0,
                      telefon_fix varchar(40), fax varchar(40), telefon_mobil varchar(40), email varchar(100),
                      pagina_web varchar(100), last_updated timestamp DEFAULT current_timestamp, id_judet int DEFAULT 0);
CREATE TABLE persoane_fizice (id serial PRIMARY KEY, id_client int NOT NULL REFERENCES clients (id),
                              firstname varchar(100), lastname varchar(100), id_buletin int DEFAULT 0,
                              id_pers_juridica int DEFAULT 0, observatii varchar(400), locul_nasterii varchar(100),
                              cetatenie varchar(40), nationalitate varchar(40), data_nasterii date);
CREATE TABLE persoane_juridice (id serial PRIMARY KEY, id_client int NOT NULL REFERENCES clients (id),
                                company_name varchar(200), cui varchar(20), registration_number varchar(40),
                                bank varchar(100), bank_iban varchar(40), punct_de_lucru varchar(200),
                                persoana_contact varchar(100), garantie double precision DEFAULT 0, id_agent int DEFAULT 0,
                                observatii varchar(400), nr_zile_scadenta int DEFAULT 0, credit double precision DEFAULT 0,
                                cod_furnizor varchar(40), cod_client varchar(40), analitic_furnizor varchar(40),
                                analitic_client varchar(40), alias varchar(100));
CREATE TABLE client_groups (id serial PRIMARY KEY, name varchar(100));
CREATE TABLE client_group_members (id_group int NOT NULL REFERENCES client_groups (id),
                                   id_client int NOT NULL REFERENCES clients (id));
CREATE TABLE client_addresses (id serial PRIMARY KEY, id_client int NOT NULL REFERENCES clients (id), address text);
