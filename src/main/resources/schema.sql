-- Every table the program reads or writes, in its plainest form (PostgreSQL 15).
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE tva (id serial PRIMARY KEY, cota double precision, casa_marcat varchar(8),
                  last_updated timestamp DEFAULT current_timestamp);

-- Delivery orders taken by the orders import (livrariordersimport), once per order id, as their JSON.
CREATE TABLE livrari_orders (id bigint PRIMARY KEY, origin varchar(500), date_added timestamp,
                             order_json text NOT NULL);
