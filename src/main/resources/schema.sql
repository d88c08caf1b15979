-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

-- tyre hotel: owners and sheets (each sheet holds one set of tyres)
CREATE TABLE hotel_clienti (id serial PRIMARY KEY, nume varchar(200));
CREATE TABLE hotel_fise (numar integer PRIMARY KEY, id_client integer REFERENCES hotel_clienti (id),
                         latime double precision, inaltime double precision, diametru double precision,
                         descriere varchar(200), status varchar(40));
