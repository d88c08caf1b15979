/*
 * Runs the barcode server and client modules over loopback TCP against one product. startServers
 * builds the rows a lookup reads, from category down to a stock with a sell price linked through
 * produse_finite. It then starts a full server on port and a reference-only server on
 * referencePort. Tests query through ProductBarcodeClientLogic and through the client Module's
 * handler on RestLogic, and removeProduct deletes every inserted row. insert and freePort are also
 * used by other test classes.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.net.ServerSocket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import unnamed.TestDb;
import unnamed.TransactionManager;

/** The barcode server and client modules over loopback TCP, on a product with barcode 5941234567890. */
public class ProductBarcodeTest {

    static final String BARCODE = "5941234567890";
    static int port, referencePort, category, subcategory, product, key, unit, stock;

    @BeforeClass
    public static void startServers() throws Exception {
        TestDb.configure();
        category = insert("insert into categories (label) values ('Bauturi i11') returning id");
        subcategory = insert("insert into subcategories (label, id_category) values ('Ape i11', ?) returning id", category);
        product = insert("insert into products (label, short_label, sectie_label, id_subcategory, status) "
                + "values ('Apa plata i11', 'APA I11', 'Bar i11', ?, 1) returning id", subcategory);
        insert("insert into products_barcodes (id_product, barcode) values (?, '" + BARCODE + "') returning id", product);
        // A keys row with default values provides an id that both the message and the unit point
        // at. The message label STICLA is what the bean reports as the unit of measure.
        key = insert("insert into keys default values returning id");
        insert("insert into messages (id_key, id_lang, label) values (?, 1, 'STICLA') returning id", key);
        unit = insert("insert into units (id_key) values (?) returning id", key);
        stock = insert("insert into stocks (id_unit, sell_price) values (?, 4.5) returning id", unit);
        insert("insert into produse_finite (id_product, id_stock) values (?, ?) returning id", product, stock);
        TransactionManager.getInstance().commit();
        // Two ports, so the same barcode can be looked up with and without reference-only mode.
        port = freePort();
        referencePort = freePort();
        new Module().initialize(new String[] {"-gsonserverbarcodeport", "" + port}, new Hashtable());
        // With -gsonserverbarcodereferenceonly set to true, a lookup is expected to return the
        // names but a null price and stock id.
        new Module().initialize(new String[] {"-gsonserverbarcodeport", "" + referencePort,
                "-gsonserverbarcodereferenceonly", "true"}, new Hashtable());
    }

    @Test
    public void serverLooksBarcodesUp() throws Exception {
        List<ProductBarcodeBean> beans = client(port).lookupBarcode(BARCODE);
        assertEquals(1, beans.size());
        ProductBarcodeBean bean = beans.get(0);
        assertEquals("Apa plata i11", bean.getNumeProdus());
        assertEquals("Ape i11", bean.getCategorie());
        assertEquals("Bauturi i11", bean.getSectie());
        assertEquals("STICLA", bean.getUnitateMasura());
        assertEquals(4.5, bean.getPret(), 0);
        // getIdStock is a string, hence the comparison with "" + stock.
        assertEquals("" + stock, bean.getIdStock());

        ProductBarcodeBean reference = client(referencePort).lookupBarcode(BARCODE).get(0);
        assertEquals("Apa plata i11", reference.getNumeProdus());
        assertNull(reference.getPret());
        assertNull(reference.getIdStock());

        // An unknown barcode is expected to give an empty list rather than null or an exception.
        assertTrue(client(port).lookupBarcode("0000000000000").isEmpty());
    }

    @Test
    public void clientModuleHandlerReturnsTheServersBean() throws Exception {
        // The client module sets RestLogic's barcodeLookupHandler to use the server on port.
        // Comparing the Gson forms checks every bean field at once.
        new ro.ixsanix.restaurant.modules.productbarcodeclient.Module().initialize(
                new String[] {"-gsonclientbarcodeip", "127.0.0.1", "-gsonclientbarcodeport", "" + port}, new Hashtable());
        List<ProductBarcodeBean> beans = RestLogic.getInstance().barcodeLookupHandler.lookup(BARCODE);
        Gson gson = new Gson();
        assertEquals(gson.toJson(client(port).lookupBarcode(BARCODE)), gson.toJson(beans));
        assertEquals("Apa plata i11", beans.get(0).getNumeProdus());
    }

    @Test(expected = IllegalArgumentException.class)
    public void callToAnotherChannelIsRefused() throws Exception {
        // Same as client(port) except that stock_server replaces barcode_server; the call must
        // throw IllegalArgumentException.
        ProductBarcodeClientLogic.getFirstInstance("tcp://127.0.0.1:" + port, "stock_server", "barcode_client", null).lookupBarcode(BARCODE);
    }

    @AfterClass
    public static void removeProduct() throws Exception {
        TransactionManager.getInstance().getConnection();
        // The deletes remove rows before the rows they reference: produse_finite and barcodes
        // before the product, the product before its subcategory and category, the stock before
        // its unit, and messages before their key.
        insert("delete from produse_finite where id_product = ? returning id", product);
        insert("delete from products_barcodes where id_product = ? returning id", product);
        insert("delete from products where id = ? returning id", product);
        insert("delete from subcategories where id = ? returning id", subcategory);
        insert("delete from categories where id = ? returning id", category);
        insert("delete from stocks where id = ? returning id", stock);
        insert("delete from units where id = ? returning id", unit);
        insert("delete from messages where id_key = ? returning id", key);
        insert("delete from keys where id = ? returning id", key);
        TransactionManager.getInstance().commit();
        TransactionManager.getInstance().close();
    }

    static ProductBarcodeClientLogic client(int serverPort) {
        return ProductBarcodeClientLogic.getFirstInstance("tcp://127.0.0.1:" + serverPort, "barcode_server", "barcode_client", null);
    }

    /** Runs {@code sql} with {@code params}; the id it returns (its first row's). */
    public static int insert(String sql, Object... params) throws Exception {
        // Any statement works as long as it yields a result set, which is why callers append '
        // returning id' to deletes. Nothing is committed here, and a result with no rows gives -1.
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getInt(1) : -1;
            }
        }
    }

    public static int freePort() throws Exception {
        // Port 0 asks the system for a free port; it is released when the socket closes, before a
        // server binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
