/*
 * Checks the simple stocks module against the test database. The class setup configures the
 * database and turns the module on through the launcher's module flags. It then records every
 * object that stock logic passes to its listeners. Each stock test builds a product linked to a
 * stock row through produse_finite, fires an event on the restaurant logic and reads the stock
 * quantity back with plain SQL. The after-test step deletes those three rows again.
 */
package ro.ixsanix.restaurant.modules.simplestocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import unnamed.DataManager;
import unnamed.OrderItem;
import unnamed.StockMovement;
import unnamed.StockService;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class SimpleStocksModuleTest {

    /**
     * Static because the listener is added only once, in the class setup, and the movement test
     * reads the last element to find the object most recently reported.
     */
    private static final List<Object> movements = new CopyOnWriteArrayList<>();
    private int productId;
    private int stockId;

    @BeforeClass
    public static void enable() {
        TestDb.configure();
        // The flag list is stored on the launcher and also passed to initialize; the flag-off test
        // relies on an empty list leaving the stock service unset.
        XmlLauncher.args = new String[] {"-moduleflags", "simplestocks"};
        new Module().initialize(XmlLauncher.args, new Hashtable());
        StockLogic.getInstance().addObjectListener(movements::add, 100);
    }

    @After
    public void clean() throws SQLException {
        // A product id of 0 means the test created no rows, as in the flag-off test, so nothing is
        // deleted; the link row is removed before the rows it references.
        if (productId != 0) {
            sql("delete from produse_finite where id_product = " + productId);
            sql("delete from stocks where id = " + stockId);
            sql("delete from products where id = " + productId);
        }
    }

    @Test
    public void aSaleOfTwoUnitsLowersTheStockByTwo() throws SQLException {
        product(10);
        OrderItem sale = new OrderItem();
        sale.productId = productId;
        sale.quantity = 2;
        // An order item of 2 units on a product with 10 in stock must leave 8; the delta of 0
        // makes the double comparison exact.
        RestLogic.getInstance().notifyObjectListeners(105, sale);
        assertEquals(8, quantity(), 0);
    }

    @Test
    public void aMovementIsAppliedToItsStock() throws SQLException {
        product(10);
        StockMovement movement = new StockMovement(stockId, 5);
        RestLogic.getInstance().notifyObjectListeners(104, movement);
        assertEquals(15, quantity(), 0);
        // assertSame requires the very object passed to the restaurant logic to come out of the
        // stock logic listener, not an equal copy.
        assertSame(movement, movements.get(movements.size() - 1));
    }

    @Test
    public void withTheFlagOffNothingRegisters() {
        StockService kept = DataManager.getInstance().stockService;
        // Cleared so the assertion sees only what this second initialize sets; the finally block
        // puts the service back for the other tests, whatever order they run in.
        DataManager.getInstance().stockService = null;
        try {
            XmlLauncher.args = new String[0];
            new Module().initialize(XmlLauncher.args, new Hashtable());
            assertNull(DataManager.getInstance().stockService);
        } finally {
            DataManager.getInstance().stockService = kept;
        }
    }

    private void product(double quantity) throws SQLException {
        productId = (int) value("insert into products (label) values ('simplestocks test') returning id");
        // The quantity is concatenated into the SQL, so 10 becomes the literal 10.0.
        stockId = (int) value("insert into stocks (quantity) values (" + quantity + ") returning id");
        sql("insert into produse_finite (id_product, id_stock) values (" + productId + ", " + stockId + ")");
    }

    private double quantity() throws SQLException {
        return value("select quantity from stocks where id = " + stockId);
    }

    private static double value(String query) throws SQLException {
        // Commits straight after reading, so rows inserted through returning id are committed
        // before the test fires its event.
        Connection connection = TransactionManager.getInstance().getConnection().connection;
        try (ResultSet rows = connection.createStatement().executeQuery(query)) {
            // Assumes exactly one row, since the result of next is not checked; the first column
            // is read as a double, which callers cast to int for ids.
            rows.next();
            double value = rows.getDouble(1);
            connection.commit();
            return value;
        }
    }

    private static void sql(String statement) throws SQLException {
        Connection connection = TransactionManager.getInstance().getConnection().connection;
        connection.createStatement().executeUpdate(statement);
        connection.commit();
    }
}
