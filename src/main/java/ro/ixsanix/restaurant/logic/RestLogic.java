/*
 * One shared instance answers the restaurant's data queries with JDBC, on the connection held by
 * TransactionManager. It covers orders, their lines and payments, points of sale, product prices
 * and materials, locations, and channel events. getPaymentTypes also caches the promotions and
 * accounting types that getPromo and getTipContabil search; before its first call both lists are
 * empty. The order, product and location methods neither commit nor release the connection,
 * leaving that to the caller. getPaymentTypes and getPublishedEvents end their own work.
 */
package ro.ixsanix.restaurant.logic;

import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.plati.db.TipPlataDao;
import ro.prinezo.utils.noarch.Logger;
import unnamed.DatabaseManager;
import unnamed.EventDispatcherBase;
import unnamed.PaymentTypeCatalog;
import unnamed.Promo;
import unnamed.TipContabil;
import unnamed.TipContabilSource;

/** The restaurant's logic and its dispatcher; other dispatchers {@link #register} to reach its listeners. */
public final class RestLogic extends EventDispatcherBase implements PaymentTypeCatalog, TipContabilSource {

    /**
     * Created eagerly. The private constructor keeps this the only instance.
     */
    private static final RestLogic INSTANCE = new RestLogic();

    private RestLogic() {
    }

    public static RestLogic getInstance() {
        return INSTANCE;
    }

    /** Joins {@code dispatcher}'s notifications to this logic's listeners. */
    public void register(EventDispatcherBase dispatcher) {
        dispatcher.setForward(this);
    }

    private static java.sql.Connection connection() {
        // Hands out the raw JDBC connection inside the manager's wrapper. Each query closes its
        // statement, but the connection stays open for the caller's transaction.
        return unnamed.TransactionManager.getInstance().getConnection().connection;
    }

    /** The order {@code orderId}, or null; its stop time is 0 while it is open. */
    public ro.ixsanix.utils.Order getOrder(int orderId) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select stop_time, cod_fiscal, external_id from orders where id = ?")) {
            statement.setInt(1, orderId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                if (!rows.next()) {
                    return null;
                }
                java.sql.Timestamp stopTime = rows.getTimestamp("stop_time");
                // A null stop_time becomes 0, the open-order marker; any other value becomes its
                // epoch milliseconds.
                return new ro.ixsanix.utils.Order(stopTime == null ? 0 : stopTime.getTime(), rows.getString("cod_fiscal"),
                        rows.getString("external_id"));
            }
        }
    }

    /** The lines of order {@code orderId}, in the order they were added. */
    public java.util.Vector<unnamed.OrderItem> getOrderItems(int orderId, boolean all, int userId, unnamed.OrderItemQuery query, int sectionId)
            throws java.sql.SQLException {
        java.util.Vector<unnamed.OrderItem> items = new java.util.Vector<>();
        try (java.sql.PreparedStatement statement = connection().prepareStatement("select id_product, quantity, unit_price, "
                + "discounted_unit_price, discount_rate, vat_rate, lot from order_items where id_order = ? order by id")) {
            statement.setInt(1, orderId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    unnamed.OrderItem item = new unnamed.OrderItem();
                    item.productId = rows.getInt("id_product");
                    // getDouble returns 0 for SQL NULL, so a missing quantity, price or rate reads
                    // as 0. A missing lot stays null.
                    item.quantity = rows.getDouble("quantity");
                    item.unitPrice = rows.getDouble("unit_price");
                    item.discountedUnitPrice = rows.getDouble("discounted_unit_price");
                    item.discountRate = rows.getDouble("discount_rate");
                    item.vatRate = rows.getDouble("vat_rate");
                    item.lot = rows.getString("lot");
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The payments of order {@code orderId}, with their payment types. */
    public java.util.List<unnamed.PaymentRecord> getPayments(int orderId, int paymentTypeId) throws java.sql.SQLException {
        java.util.List<unnamed.PaymentRecord> payments = new java.util.ArrayList<>();
        // The left join keeps payments whose payment type row is missing; their ecr_mapping and
        // label come back null.
        try (java.sql.PreparedStatement statement = connection().prepareStatement("select payments.id, amount, ecr_mapping, label, "
                + "note, quantity, amount_before_change from payments left join payment_types "
                + "on payments.id_payment_type = payment_types.id where id_order = ? order by payments.id")) {
            statement.setInt(1, orderId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    // Columns are read by position: id, amount, ecr_mapping, label, note,
                    // quantity, amount_before_change. A NULL quantity or amount reads as 0.
                    payments.add(new unnamed.PaymentRecord(rows.getInt(1), rows.getDouble(2), rows.getString(3),
                            rows.getString(4), rows.getString(5), rows.getInt(6), rows.getDouble(7)));
                }
            }
        }
        return payments;
    }

    public void updateExternalId(int orderId, String externalId) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "update orders set external_id = ? where id = ?")) {
            statement.setString(1, externalId);
            statement.setInt(2, orderId);
            // An unknown order id updates no row and raises no error.
            statement.executeUpdate();
        }
    }

    /** The point of sale that took order {@code orderId}, or null. */
    public unnamed.PointOfSale getPointOfSale(int orderId) throws java.sql.SQLException {
        // The inner join returns no row for an unknown order or one with no matching point of
        // sale, hence null.
        try (java.sql.PreparedStatement statement = connection().prepareStatement("select points_of_sale.id, code from orders "
                + "join points_of_sale on orders.id_pos = points_of_sale.id where orders.id = ?")) {
            statement.setInt(1, orderId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                return rows.next() ? new unnamed.PointOfSale(rows.getInt(1), rows.getString(2)) : null;
            }
        }
    }

    /**
     * The sale price of product {@code productId}: its material's when it is kept in inventory, else its stock
     * item's; 0 when it has neither.
     */
    public double getPrice(int productId) throws java.sql.SQLException {
        // coalesce takes the first non-null value. That is the price of the lowest-id material,
        // else the sell price of the stock of the lowest-id finished-product entry, else 0.
        // Example: no material and a stock price of 9.5 gives 9.5. A material whose price is NULL
        // also falls through to the stock price.
        try (java.sql.PreparedStatement statement = connection().prepareStatement("select coalesce("
                + "(select price from materials where id_product = ? order by id limit 1), "
                + "(select sell_price from produse_finite join stocks on produse_finite.id_stock = stocks.id "
                + "where produse_finite.id_product = ? order by produse_finite.id limit 1), 0)")) {
            statement.setInt(1, productId);
            // The same id is bound twice, once for each subquery.
            statement.setInt(2, productId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                // A select of one coalesce always yields exactly one row, so next() is not
                // checked.
                rows.next();
                return rows.getDouble(1);
            }
        }
    }

    /** Whether product {@code productId} is kept in the restaurant's inventory, that is, it has a material. */
    public boolean hasInventory(int productId) throws java.sql.SQLException {
        return getMaterialId(productId) != -1;
    }

    /** The material of product {@code productId}, or -1. */
    public int getMaterialId(int productId) throws java.sql.SQLException {
        // With several materials for one product, the lowest id is used, the same one getPrice
        // reads its price from.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select id from materials where id_product = ? order by id limit 1")) {
            statement.setInt(1, productId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getInt(1) : -1;
            }
        }
    }

    public void setMaterialPrice(int materialId, double price) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "update materials set price = ? where id = ?")) {
            statement.setDouble(1, price);
            statement.setInt(2, materialId);
            // Updates nothing if no material has that id.
            statement.executeUpdate();
        }
    }

    /** Set by the barcode client module: looks barcodes up on the barcode server. */
    public unnamed.BarcodeLookupHandler barcodeLookupHandler;

    /** The locations with that status (1: in use), by id. */
    public java.util.Vector<ro.prinezo.android.foodtablet.dao.Location> getLocations(int status) throws java.sql.SQLException {
        java.util.Vector<ro.prinezo.android.foodtablet.dao.Location> locations = new java.util.Vector<>();
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select id, nume, status from locations where status = ? order by id")) {
            statement.setInt(1, status);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    // Status 1 sets the in-use flag and any other value clears it. Every returned
                    // location shares the requested status, so they all get the same flag.
                    locations.add(new ro.prinezo.android.foodtablet.dao.Location(rows.getInt(1), rows.getString(2), rows.getInt(3) == 1));
                }
            }
        }
        return locations;
    }

    /** The locations whose codes (ids) are listed, in the list's order; an unknown code is left out. */
    public java.util.Vector<ro.prinezo.android.foodtablet.dao.Location> getLocationsByCodes(java.util.Vector codes) throws java.sql.SQLException {
        java.util.Vector<ro.prinezo.android.foodtablet.dao.Location> locations = new java.util.Vector<>();
        // One prepared statement is reused, with the parameter rebound for each code.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select id, nume, status from locations where id = ?")) {
            for (Object code : codes) {
                // Codes must be String elements holding an integer; " 12" becomes 12. Any other
                // element throws, and the locations gathered so far are lost.
                statement.setInt(1, Integer.parseInt(((String) code).trim()));
                try (java.sql.ResultSet rows = statement.executeQuery()) {
                    if (rows.next()) {
                        locations.add(new ro.prinezo.android.foodtablet.dao.Location(rows.getInt(1), rows.getString(2), rows.getInt(3) == 1));
                    }
                }
            }
        }
        return locations;
    }

    /** Event code told when the payment types change. */
    public static final int PAYMENT_TYPES_CHANGED = 13;

    /**
     * Both caches are empty until the first getPaymentTypes and are replaced, not merged, on each
     * later call.
     */
    private Vector promos = new Vector();
    private Vector tipuriContabile = new Vector();

    /** The payment types, read from the database with the promotions and accounting types they may name. */
    @Override
    public Vector getPaymentTypes() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        try {
            TipPlataDao dao = databaseManager.getTipPlataDao();
            // Promotions are replaced first. If reading accounting types then fails, the
            // promotions are already new while the accounting types keep their earlier value.
            promos = dao.findPromos();
            tipuriContabile = dao.findTipuriContabile();
            return dao.findAll();
        } catch (SQLException e) {
            Logger.logException(this, e);
            // On failure the payment type list is empty, though the caches may already be partly
            // updated.
            return new Vector();
        } finally {
            // The connection is released on success and on failure alike.
            databaseManager.transaction.releaseConnection();
        }
    }

    /** The promotions read with the last {@link #getPaymentTypes()}. */
    public Vector getPromos() {
        return promos;
    }

    @Override
    public Promo getPromo(int id) {
        // Linear search for the first promotion with that id. It returns null when there is none,
        // or before promotions have been loaded.
        for (Object promo : promos) {
            if (((Promo) promo).id == id) {
                return (Promo) promo;
            }
        }
        return null;
    }

    /** The accounting types read with the last {@link #getPaymentTypes()}. */
    @Override
    public Vector getTipContabilItems() {
        return tipuriContabile;
    }

    @Override
    public TipContabil getTipContabil(int id) {
        for (Object tipContabil : tipuriContabile) {
            if (((TipContabil) tipContabil).id == id) {
                return (TipContabil) tipContabil;
            }
        }
        return null;
    }

    /** The unexpired events published on {@code channel}, newest first: {date (Timestamp), payload}. */
    public java.util.Vector<Object[]> getPublishedEvents(String channel) {
        unnamed.TransactionManager transaction = unnamed.TransactionManager.getInstance();
        java.util.Vector<Object[]> events = new java.util.Vector<>();
        try {
            // This statement is not in a try-with-resources, so the inner finally closes it.
            java.sql.PreparedStatement statement = transaction.getConnection().prepareStatement(
                    "select date, payload from channel_events where channel = ? and expires > now() order by id desc");
            statement.setString(1, channel);
            try (java.sql.ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    events.add(new Object[] {resultSet.getTimestamp("date"), resultSet.getString("payload")});
                }
            } finally {
                statement.close();
            }
            // Commits only after every row is read. On an SQL error the exception is logged and
            // the rows gathered before it are returned, possibly none.
            transaction.commit();
        } catch (java.sql.SQLException e) {
            ro.prinezo.utils.noarch.Logger.logException(this, e);
        } finally {
            // The transaction is closed whether the read succeeded or not.
            transaction.close();
        }
        return events;
    }
}
