-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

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
-- Delivery orders taken by the orders import (livrariordersimport), once per order id, as their JSON.
CREATE TABLE livrari_orders (id bigint PRIMARY KEY, origin varchar(500), date_added timestamp,
                             order_json text NOT NULL);

-- Sections (the categories) and locations the handhelds (pda5) are given, by id; status 1 = in use.
ALTER TABLE categories ADD COLUMN status int DEFAULT 1;
CREATE TABLE locations (id serial PRIMARY KEY, nume varchar(200), status int DEFAULT 1);
