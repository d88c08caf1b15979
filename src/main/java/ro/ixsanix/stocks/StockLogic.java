/*
 * Reads and writes products and their stock items over the connection held by the
 * TransactionManager. A product is tied to its stock item through a produse_finite row:
 * getStockItemId follows that link, setStockItemPrice prices a stock item, and createProduct
 * writes the product, the stock item, the link and the barcodes. Each method opens and closes its
 * own statements and neither commits nor rolls back.
 */
package ro.ixsanix.stocks;

import unnamed.EventDispatcherBase;

/** The stock logic and its dispatcher: 100 stock movement, 101 stock level. */
public final class StockLogic extends EventDispatcherBase {

    /**
     * Built eagerly when the class loads and used through getInstance().
     */
    private static final StockLogic INSTANCE = new StockLogic();

    private StockLogic() {
    }

    public static StockLogic getInstance() {
        return INSTANCE;
    }

    /**
     * The connection is fetched again on each call rather than kept.
     */
    private static java.sql.Connection connection() {
        return unnamed.TransactionManager.getInstance().getConnection().connection;
    }

    /** The stock item product {@code productId} is sold from, or -1. */
    public int getStockItemId(int productId) throws java.sql.SQLException {
        // When a product has several links, "order by id limit 1" picks the one with the lowest
        // id.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select id_stock from produse_finite where id_product = ? order by id limit 1")) {
            statement.setInt(1, productId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getInt(1) : -1;
            }
        }
    }

    public void setStockItemPrice(int stockItemId, double price) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "update stocks set sell_price = ? where id = ?")) {
            statement.setDouble(1, price);
            statement.setInt(2, stockItemId);
            // The count of updated rows is not checked, so an unknown id changes nothing and
            // raises no error.
            statement.executeUpdate();
        }
    }

    /**
     * A new active product of {@code group} sold at {@code price} from a stock item of its own, with its barcodes
     * (the first one is its main barcode).
     */
    public ro.ixsanix.nomenclatura.Product createProduct(unnamed.ProductGroup group, double price, String name, java.util.Vector<String> barcodes)
            throws java.sql.SQLException {
        // Four inserts run in this order; if a later one fails, the earlier rows stay unless the
        // connection's transaction is rolled back elsewhere.
        int productId;
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "insert into products (label, cod_bare, id_subcategory, status) values (?, ?, ?, 1) returning id")) {
            statement.setString(1, name);
            // An empty list leaves the main barcode null, and the loop below then inserts no
            // barcode rows.
            statement.setString(2, barcodes.isEmpty() ? null : barcodes.get(0));
            statement.setInt(3, group.id);
            productId = insertedId(statement);
        }
        int stockId;
        // The new stock item gets only a sell price; the insert sets no other column.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "insert into stocks (sell_price) values (?) returning id")) {
            statement.setDouble(1, price);
            stockId = insertedId(statement);
        }
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "insert into produse_finite (id_product, id_stock) values (?, ?)")) {
            statement.setInt(1, productId);
            statement.setInt(2, stockId);
            statement.executeUpdate();
        }
        // One statement is reused for every barcode, so the main barcode is also stored here; two
        // barcodes give two rows.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "insert into products_barcodes (id_product, barcode) values (?, ?)")) {
            for (String barcode : barcodes) {
                statement.setInt(1, productId);
                statement.setString(2, barcode);
                statement.executeUpdate();
            }
        }
        // The 1 matches the status written by the product insert.
        return new ro.ixsanix.nomenclatura.Product(productId, name, 1);
    }

    /**
     * Works only with an insert ending in "returning id", which returns a single row; the result
     * of next() is ignored, so with no row getInt fails with an SQLException.
     */
    private static int insertedId(java.sql.PreparedStatement statement) throws java.sql.SQLException {
        try (java.sql.ResultSet rows = statement.executeQuery()) {
            rows.next();
            return rows.getInt(1);
        }
    }
}
