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

-- Products (the SQL of ProductBarcodeDao and NativeOnlineDao): sections (categories), groups (subcategories) with
-- their VAT, products with their barcodes; a product's stock item (stocks, through produse_finite) holds its sale
-- price and unit, whose name is a message in a language.
CREATE TABLE categories (id serial PRIMARY KEY, label varchar(200));
CREATE TABLE subcategories (id serial PRIMARY KEY, label varchar(200), id_category int REFERENCES categories(id),
                            id_tva int REFERENCES tva(id), cod_departament varchar(8), color int);
CREATE TABLE products (id serial PRIMARY KEY, label varchar(200), short_label varchar(50), sectie_label varchar(100),
                       cod_bare varchar(50), id_subcategory int REFERENCES subcategories(id), status int DEFAULT 1);
CREATE TABLE products_barcodes (id serial PRIMARY KEY, id_product int REFERENCES products(id), barcode varchar(50));
CREATE TABLE keys (id serial PRIMARY KEY);
CREATE TABLE messages (id serial PRIMARY KEY, id_key int REFERENCES keys(id), id_lang int, label varchar(200));
CREATE TABLE units (id serial PRIMARY KEY, id_key int REFERENCES keys(id));
CREATE TABLE stocks (id serial PRIMARY KEY, id_unit int REFERENCES units(id), sell_price double precision);
CREATE TABLE produse_finite (id serial PRIMARY KEY, id_product int REFERENCES products(id),
                             id_stock int REFERENCES stocks(id));
-- A product kept in the restaurant's inventory carries its price on its material.
CREATE TABLE materials (id serial PRIMARY KEY, id_product int REFERENCES products(id), price double precision);

-- Orders (closed when stop_time is set), their lines and payments, and the points of sale.
CREATE TABLE points_of_sale (id serial PRIMARY KEY, code varchar(50));
CREATE TABLE orders (id serial PRIMARY KEY, id_pos int REFERENCES points_of_sale(id),
                     start_time timestamp DEFAULT current_timestamp, stop_time timestamp, cod_fiscal varchar(20),
                     external_id varchar(64));
CREATE TABLE order_items (id serial PRIMARY KEY, id_order int REFERENCES orders(id), id_product int REFERENCES products(id),
                          quantity double precision, unit_price double precision,
                          discounted_unit_price double precision, discount_rate double precision,
                          vat_rate double precision, lot varchar(50));
CREATE TABLE payment_types (id serial PRIMARY KEY, label varchar(100), ecr_mapping varchar(20));
CREATE TABLE payments (id serial PRIMARY KEY, id_order int REFERENCES orders(id),
                       id_payment_type int REFERENCES payment_types(id), amount double precision,
                       amount_before_change double precision, note varchar(200), quantity int DEFAULT 0);

-- Outside systems' ids of our products and groups, and the time up to which each kind of record was exported.
CREATE TABLE erp_sync_mapping (id serial PRIMARY KEY, alias varchar(50), resource_type varchar(20), local_id int,
                               external_id varchar(100));
CREATE TABLE export_marks (kind varchar(20) PRIMARY KEY, last_time timestamp);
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
-- tyre hotel: owners and sheets (each sheet holds one set of tyres)
CREATE TABLE hotel_clienti (id serial PRIMARY KEY, nume varchar(200));
CREATE TABLE hotel_fise (numar integer PRIMARY KEY, id_client integer REFERENCES hotel_clienti (id),
                         latime double precision, inaltime double precision, diametru double precision,
                         descriere varchar(200), status varchar(40));

-- The quantity on hand of each stock item, which the simplestocks module's sales and movements change.
ALTER TABLE stocks ADD COLUMN quantity double precision DEFAULT 0;
-- Delivery orders taken by the orders import (livrariordersimport), once per order id, as their JSON.
CREATE TABLE livrari_orders (id bigint PRIMARY KEY, origin varchar(500), date_added timestamp,
                             order_json text NOT NULL);

-- Sections (the categories) and locations the handhelds (pda5) are given, by id; status 1 = in use.
ALTER TABLE categories ADD COLUMN status int DEFAULT 1;
CREATE TABLE locations (id serial PRIMARY KEY, nume varchar(200), status int DEFAULT 1);

-- The promotions and accounting types the payment types screen offers.
CREATE TABLE promotions (id serial PRIMARY KEY, nume varchar(100));
CREATE TABLE tipuri_contabile (id serial PRIMARY KEY, name varchar(100));

-- What the payment types screen (TipPlataPanel) edits besides label and code; the flags are 0 or 1.
ALTER TABLE payment_types ADD COLUMN is_default int, ADD COLUMN id_tip_cont int,
    ADD COLUMN id_promo int, ADD COLUMN request_comment int, ADD COLUMN request_password int,
    ADD COLUMN document_de_plata int;
-- Settings by name: the online-shop import keeps its last imported reference here. A product's type as the shop
-- gives it (MARFA, PRODUS_FINIT, SERVICIU).
CREATE TABLE settings (name varchar(100) PRIMARY KEY, value varchar(400));
ALTER TABLE products ADD COLUMN type_indication varchar(20);
-- Access control (Soyal readers): staff cards, the clients' subscriptions by card with their contract types
-- (status 1 ACTIV, 2 RENEW, 3 GRACED, 4 SUSPENDAT; entries_left null = unlimited), the check-ins and exits of
-- staff (id_agent) and clients (id_client), and the events published on channels (the monitoring screen's).
ALTER TABLE agents ADD COLUMN card varchar(40);
CREATE TABLE contract_types (id serial PRIMARY KEY, name varchar(100));
CREATE TABLE subscriptions (id serial PRIMARY KEY, id_client int NOT NULL REFERENCES clients (id), card varchar(40),
                            name varchar(100), status int, id_contract_type int NOT NULL REFERENCES contract_types (id),
                            expiry_date timestamp NOT NULL, entries_left int CHECK (entries_left >= 0));
CREATE TABLE checkins (id serial PRIMARY KEY, id_agent int, id_client int, is_exit boolean DEFAULT false,
                       date timestamp DEFAULT clock_timestamp(), notes varchar(200));
CREATE TABLE channel_events (id serial PRIMARY KEY, channel varchar(100), payload text,
                             date timestamp DEFAULT current_timestamp, expires timestamp);
-- The users' actions (issue 15, UserLogReport): who did what, when ("Incasat masa 4", "Nota ...").
CREATE TABLE user_log (id serial PRIMARY KEY, id_agent int NOT NULL REFERENCES agents (id), date timestamp NOT NULL,
                       operatie varchar(400));
