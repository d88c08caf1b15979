/*
 * Drives the delivery-order import end to end. A local HTTP server serves a JSON list built from
 * ORDER, and the livrariordersimport module polls it. The test watches the LivrariMainPanel table
 * and the livrari_orders row count for ids 7001 to 7003. The second test inserts one order row
 * directly and reads its nine displayed cells from an ErpMainPanel. Each test first deletes its
 * ids, so reruns start from the same rows, and ordersImportEnabled is cleared in finally.
 */
package ro.ixsanix.restaurant.gui.livrari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import ro.ixsanix.restaurant.gui.erpsales.ErpMainPanel;
import ro.ixsanix.restaurant.modules.livrariordersimport.Module;
import ro.ixsanix.xmllauncher.XmlLauncher;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class LivrariTest {

    /**
     * %d is the order id. The items total 2 x 30.5 + 1 x 8 = 69; less the 5.0 global_discount that
     * is 64, the CARD payment. The expected row shows 64.00 in both of its last cells.
     */
    private static final String ORDER = "{\"id\":%d,\"client_first_name\":\"Ana\",\"client_phone\":\"0722000000\","
            + "\"client_address\":\"Str. Lalelelor 5\",\"source\":\"web\",\"deliveryDate\":\"2024-05-01\","
            + "\"global_discount\":5.0,\"items\":[{\"name\":\"Pizza\",\"quantity\":2,\"price\":30.5},"
            + "{\"name\":\"Cola\",\"quantity\":1,\"price\":8}],\"payments\":[{\"paymentType\":\"CARD\",\"value\":64}]}";

    /**
     * volatile, because the server's handler thread reads the body the test thread replaces.
     */
    private static volatile String served;

    @Test
    public void ordersAreImportedOnceAndANewOneOnTheNextPass() throws Exception {
        TestDb.configure();
        sql("DELETE FROM livrari_orders WHERE id BETWEEN 7001 AND 7003");
        AtomicInteger requests = new AtomicInteger();
        served = "{\"count\":2,\"orders\":[" + String.format(ORDER, 7001) + "," + String.format(ORDER, 7002) + "]}";
        // Port 0 lets the system choose a free port, which the module URL reads back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request gets the body as it is now. The counter is raised only after the exchange
        // is closed, so a counted request has received its full response.
        server.createContext("/orders", exchange -> {
            byte[] body = served.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            requests.incrementAndGet();
        });
        server.start();
        LivrariMainPanel.ordersImportEnabled = true;
        LivrariMainPanel panel = new LivrariMainPanel();
        try {
            XmlLauncher.args = new String[] {"-livrariordersurl",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/orders", "-livrariordersinterval", "1"};
            new Module().initialize(XmlLauncher.args, new Hashtable());

            // waitFor allows up to about 10 seconds for both orders to show.
            waitFor(() -> shown(panel, 7001) && shown(panel, 7002));
            assertEquals(2, count());
            int rows = panel.orders.getRowCount();
            int seen = requests.get();
            // At least two more polls of the same two orders must leave the stored count and the
            // row count unchanged: an id is stored once.
            waitFor(() -> requests.get() >= seen + 2);
            assertEquals(2, count());
            assertEquals(rows, panel.orders.getRowCount());

            served = served.replace("]}", "," + String.format(ORDER, 7003) + "]}");
            // The third order is expected both in the table and as a third stored row.
            waitFor(() -> shown(panel, 7003));
            assertEquals(3, count());
        } finally {
            // Clears the flag and stops the panel and the server even on failure; stop(0) closes
            // the server without waiting for open exchanges.
            LivrariMainPanel.ordersImportEnabled = false;
            panel.stop();
            server.stop(0);
        }
    }

    @Test
    public void theLivrariTabListsTheStoredOrders() throws Exception {
        TestDb.configure();
        sql("DELETE FROM livrari_orders WHERE id = 7101");
        // The order is stored as it would be after import: origin, time added and the raw ORDER
        // JSON.
        sql("INSERT INTO livrari_orders (id, origin, date_added, order_json) VALUES (7101, 'test', now(), ?)",
                String.format(ORDER, 7101));
        LivrariMainPanel.ordersImportEnabled = true;
        JFrame frame = new JFrame();
        // ErpMainPanel is used as a LivrariMainPanel, and its orders table is read like the import
        // test's.
        LivrariMainPanel panel = new ErpMainPanel();
        try {
            // The frame is built and shown on the EDT, and the test waits until that has run.
            SwingUtilities.invokeAndWait(() -> {
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
            });
            int row = 0;
            // Ids appear as Long, so the row is matched with 7101L; an Integer would never be
            // equal.
            while (!panel.orders.getValueAt(row, 0).equals(7101L)) {
                row++;
            }
            Object[] shown = new Object[9];
            for (int column = 0; column < 9; column++) {
                shown[column] = panel.orders.getValueAt(row, column);
            }
            // The columns are id, first name, phone, address, source, delivery date, items as "qty
            // x name" joined by ", ", payments as "type amount" with two decimals, and the total.
            assertArrayEquals(new Object[] {7101L, "Ana", "0722000000", "Str. Lalelelor 5", "web", "2024-05-01",
                    "2 x Pizza, 1 x Cola", "CARD 64.00", "64.00"}, shown);
        } finally {
            LivrariMainPanel.ordersImportEnabled = false;
            panel.stop();
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    private static boolean shown(LivrariMainPanel panel, long id) {
        boolean[] found = {false};
        try {
            // The table is read on the EDT, where the panel updates it; the one-element array lets
            // the lambda hand back the result.
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < panel.orders.getRowCount(); row++) {
                    found[0] |= panel.orders.getValueAt(row, 0).equals(id);
                }
            });
        } catch (Exception e) {
            // The checked exceptions of invokeAndWait become unchecked, so the method fits a
            // BooleanSupplier.
            throw new IllegalStateException(e);
        }
        return found[0];
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms, then checks once more so that a timeout fails as an
        // assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long count() throws Exception {
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                "SELECT count(*) FROM livrari_orders WHERE id BETWEEN 7001 AND 7003")) {
            ResultSet rows = statement.executeQuery();
            rows.next();
            long count = rows.getLong(1);
            // Commits after reading, so this thread's connection does not stay inside an open
            // transaction between polls.
            TransactionManager.getInstance().commit();
            return count;
        }
    }

    private static void sql(String sql, String... values) throws Exception {
        // Values are bound in order as string parameters; the commit makes the change visible to
        // other connections.
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
        TransactionManager.getInstance().commit();
    }
}
