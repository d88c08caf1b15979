/*
 * Exercises the nativeonline Module and its NativeOnlineMain panel against a device pair from
 * SocatPair, skipping everything when SocatPair is unavailable or the display is headless. start
 * inserts a tax row, a subcategory and four products, three with status 1 and one with status 0.
 * It then opens the module on PORT and runs a daemon thread that copies every byte arriving at the
 * peer end into sent. After the first full send it keeps that text in sentAtStart and empties
 * sent, so each test sees only what it triggers. stop closes the pair and deletes the inserted
 * rows.
 */
package ro.ixsanix.restaurant.modules.nativeonline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;
import unnamed.DialogTitles;
import unnamed.EventBus;
import unnamed.SocatPair;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class NativeOnlineTest {

    static final String PORT = "/dev/ttyNOL0";
    /**
     * A StringBuffer, because the reader thread appends to it while test code reads and clears it.
     */
    static final StringBuffer sent = new StringBuffer();
    static String sentAtStart;
    static SocatPair pair;
    static NativeOnlineMain panel;
    static int tva, subcategory, firstProduct;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue(SocatPair.available() && !GraphicsEnvironment.isHeadless());
        TestDb.configure();
        tva = insert("insert into tva (cota, casa_marcat) values (?, ?)", 0.19, "A");
        subcategory = insert("insert into subcategories (label, id_tva, cod_departament) values (?, ?, ?)",
                "NativeOnline test", tva, "7");
        String products = "insert into products (label, cod_bare, id_subcategory, status) values (?, ?, ?, ?)";
        firstProduct = insert(products, "Apa NO 1", "NO-TEST-1", subcategory, 1);
        insert(products, "Apa NO 2", "NO-TEST-2", subcategory, 1);
        insert(products, "Apa NO 3", "NO-TEST-3", subcategory, 1);
        insert(products, "Apa NO 4", "NO-TEST-4", subcategory, 0);
        TransactionManager.getInstance().commit();

        pair = new SocatPair(PORT);
        InputStream device = new FileInputStream(pair.peer);
        Thread reader = new Thread(() -> {
            try {
                // Reads until end of stream; an IOException once the pair is closed simply ends
                // the thread.
                for (int c = device.read(); c >= 0; c = device.read()) {
                    sent.append((char) c);
                }
            } catch (IOException e) {
                // the pair was closed
            }
        });
        // A daemon thread, so a blocked read cannot keep the JVM running after the tests.
        reader.setDaemon(true);
        reader.start();

        // The -nativeonlineParams value starts with the port, followed by further '='-separated
        // fields; -name is expected as the prefix of the main window title.
        new Module().initialize(new String[] {"-nativeonlineParams", PORT + "=9600=1=casier1=eager", "-name", "Casa NO"},
                new Hashtable());
        // mainWindow is set before the panel is built on the event dispatch thread, because the
        // first test reads its title.
        SwingUtilities.invokeAndWait(() -> {
            DialogTitles.mainWindow = new JFrame("Restaurant");
            panel = new NativeOnlineMain();
            panel.doStuff();
        });
        waitFor(NativeOnlineTest::allThreeSent);
        sentAtStart = sent.toString();
        sent.setLength(0);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (pair != null) {
            pair.close();
            Connection connection = TransactionManager.getInstance().getConnection().connection;
            // Each string gives a table and its key column. Products and subcategories are matched
            // by the subcategory id and tva by its own id, and the order deletes children before
            // parents.
            for (String table : new String[] {"products where id_subcategory", "subcategories where id", "tva where id"}) {
                try (PreparedStatement delete = connection.prepareStatement("delete from " + table + " = ?")) {
                    delete.setInt(1, table.startsWith("tva") ? tva : subcategory);
                    delete.executeUpdate();
                }
            }
            TransactionManager.getInstance().commit();
            TransactionManager.getInstance().close();
        }
    }

    static int insert(String sql, Object... values) throws Exception {
        // Appends ' returning id' to the caller's SQL and reads the first column of the first row
        // as the new id.
        PreparedStatement insert =
                TransactionManager.getInstance().getConnection().prepareStatement(sql + " returning id");
        for (int i = 0; i < values.length; i++) {
            insert.setObject(i + 1, values[i]);
        }
        ResultSet row = insert.executeQuery();
        row.next();
        return row.getInt(1);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Gives up silently after 100 polls of 100 ms, about ten seconds, so a missing send shows
        // up as a failed assertion rather than an exception.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    static boolean allThreeSent() {
        // The semicolon after each code stops NO-TEST-1 from matching the start of a longer code.
        return sent.indexOf("NO-TEST-1;") >= 0 && sent.indexOf("NO-TEST-2;") >= 0 && sent.indexOf("NO-TEST-3;") >= 0;
    }

    static void click(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Component component : panel.getComponents()) {
                // Clicks every direct child button with exactly this text; if none matches,
                // nothing happens.
                if (component instanceof JButton && text.equals(((JButton) component).getText())) {
                    ((JButton) component).doClick();
                }
            }
        });
    }

    @Test
    public void startSendsTheActiveProductsAndTheTabLogsIt() throws Exception {
        // The expected line holds the code, the label upper-cased and padded to a fixed width,
        // further fields including the subcategory id, and a CRLF ending. The status-0 product
        // must be absent.
        assertTrue(sentAtStart, sentAtStart.contains(
                "NO-TEST-1;APA NO 1          ;-1;3000;7;" + subcategory + ";A;3000.00\r\n"));
        assertTrue(sentAtStart.contains("NO-TEST-2;") && sentAtStart.contains("NO-TEST-3;"));
        assertFalse(sentAtStart.contains("NO-TEST-4"));
        waitFor(() -> NativeOnlineMain.getMessages(panel).getText().contains("produse trimise"));
        assertTrue(NativeOnlineMain.getMessages(panel).getText().contains("produse trimise pe ttyNOL0"));
        assertTrue(DialogTitles.mainWindow.getTitle().startsWith("Casa NO = "));
    }

    @Test
    public void restartComAndReloadSendTheProductsAgain() throws Exception {
        click("Restart com");
        click("Reincarca produse");
        waitFor(NativeOnlineTest::allThreeSent);
        assertTrue(sent.toString(), allThreeSent());
    }

    @Test
    public void productChangedThroughCode2IsSentAgain() throws Exception {
        Connection connection = TransactionManager.getInstance().getConnection().connection;
        try (PreparedStatement update = connection.prepareStatement("update products set label = ? where id = ?")) {
            update.setString(1, "Apa NO 1 rece");
            update.setInt(2, firstProduct);
            update.executeUpdate();
        }
        TransactionManager.getInstance().commit();
        // The new label was committed first; notifying code 2 must then make the module resend
        // NO-TEST-1 with the padded label APA NO 1 RECE.
        EventBus.getInstance().notifyListeners(2);
        waitFor(() -> sent.indexOf("NO-TEST-1;APA NO 1 RECE     ;") >= 0);
        assertTrue(sent.toString(), sent.indexOf("NO-TEST-1;APA NO 1 RECE     ;") >= 0);
    }
}
