/*
 * Exercises ErpSapSyncService inside this JVM. start writes a tva row, the materials answer and
 * the config file, then calls getInstance; after that the tests find the service's threads by name
 * and drive them one pass at a time with nextPass. One test covers product import and recovery
 * from a malformed answer, and one covers exporting closed orders that failed while the sales port
 * was closed. A third launches a separate JVM with no config. RUN makes codes, labels and the
 * alias unique, because rows stay in the database between runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TestDb.sql;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import standin.HttpStandIn;

/** The service as the module starts it: its two threads against HTTP stand-ins on loopback ports and the database. */
public class ErpSapSyncServiceTest {

    /**
     * Up to eight digits of the clock, e.g. 1700000123456 ms gives 123456; this tag is spliced
     * into the alias, product codes, barcodes and labels so that earlier runs' rows never match
     * this run's queries.
     */
    static final String RUN = Long.toString(System.currentTimeMillis() % 100_000_000L);
    /**
     * Keys both URL maps in the config and every erp_sync_mapping row this run creates.
     */
    static final String ALIAS = "T" + RUN;
    /**
     * Counts EventBus deliveries to the listener added in start; the import test expects at least
     * one.
     */
    static final AtomicInteger notified = new AtomicInteger();
    static Path dir;
    static HttpStandIn materials;
    static HttpStandIn sales;
    /**
     * The sales port is kept after its server stops so that a new HttpStandIn can reopen exactly
     * the address written in the config.
     */
    static int salesPort;

    @BeforeClass
    public static void start() throws Exception {
        TestDb.configure();
        dir = Files.createTempDirectory("sap");
        // This 0.19 rate is the row imported products with COTA_TVA 19.0 are expected to link to,
        // as the cota = 0.19 join in the import test checks.
        sql("insert into tva (cota, casa_marcat) values (0.19, 'A')");
        // Written before the server starts so that the first request to /sap/materials already
        // finds an answer.
        serveMaterials(7.5);
        materials = new HttpStandIn(0, dir);
        sales = new HttpStandIn(0, dir);
        salesPort = sales.getPort();
        // Stopping it right after reading its port leaves the export URL pointing at a closed port
        // for the first export pass.
        sales.stop();
        // The config gives store S1 and one import and one export URL under ALIAS; its file name
        // is also what the missing-config test expects in the launcher's output.
        Files.writeString(dir.resolve("erp_sap_rpss_config.json"), "{\"store\":\"S1\",\"importMaterialsUrls\":{\"" + ALIAS
                + "\":\"http://127.0.0.1:" + materials.getPort() + "/sap/materials?store=#{store}\"},\"exportSalesUrls\":{\""
                + ALIAS + "\":\"http://127.0.0.1:" + salesPort + "/sap/sales?store=#{store}\"}}");
        EventBus.getInstance().addListener(notified::incrementAndGet, 2);
        // Set before getInstance so that the service finds the config written into the temp
        // directory.
        XmlLauncher.baseDir = dir.toString();
        ErpSapSyncService.getInstance();
    }

    @AfterClass
    public static void stop() throws Exception {
        materials.stop();
        sales.stop();
        // the products stay, inactive, out of other tests' product lists
        sql("update products set status = 0 where id in (select local_id from erp_sync_mapping where alias = ?)", ALIAS);
    }

    @Test
    public void importCreatesProductsOnceAndFollowsPriceChanges() throws Exception {
        // Waits until the first import pass has mapped both A and B products under this run's
        // alias.
        await(() -> sql("select count(*) from erp_sync_mapping where alias = ?", ALIAS).equals(2L));
        int first = (Integer) sql("select local_id from erp_sync_mapping where alias = ? and external_id = ?", ALIAS, "A" + RUN);
        int second = (Integer) sql("select local_id from erp_sync_mapping where alias = ? and external_id = ?", ALIAS, "B" + RUN);
        // B must sit in a subcategory named after its SAP category plus the VAT rate, e.g. Grup
        // 123456-19, under category AUTOADDED and linked to the 0.19 tva row.
        assertEquals("Grup " + RUN + "-19", sql("select subcategories.label from products join subcategories on "
                + "id_subcategory = subcategories.id join categories on id_category = categories.id join tva on id_tva = tva.id "
                + "where products.id = ? and categories.label = 'AUTOADDED' and cota = 0.19", second));
        // Product A carried two EAN13 codes, so it gets two barcode rows.
        assertEquals(2L, sql("select count(*) from products_barcodes where id_product = ?", first));
        // Prices come from VALOARE_PRET: 19.82 for A, and for B the 7.5 that start passed to
        // serveMaterials.
        assertEquals(19.82, RestLogic.getInstance().getPrice(first), 0);
        assertEquals(7.5, RestLogic.getInstance().getPrice(second), 0);
        assertTrue(notified.get() > 0);

        // a malformed answer is reported and the polling goes on
        Files.writeString(dir.resolve("sap/materials"), "{'PRODUCTS':");
        // The first pass reads the truncated JSON; the second, after B's price changes to 8.25,
        // shows the thread survived the bad answer.
        nextPass("SAP.ImportProductsThread");
        serveMaterials(8.25);
        nextPass("SAP.ImportProductsThread");
        await(() -> RestLogic.getInstance().getPrice(second) == 8.25);
        // Still exactly two products end in this run's tag, so the price change updated B in place
        // and added no new product.
        assertEquals(2L, sql("select count(*) from products where label like ?", "% " + RUN));
    }

    @Test
    public void exportSendsClosedOrdersOnceAfterTheServerIsBack() throws Exception {
        // Moving the ORDER mark to one second ago leaves the two orders created below as the whole
        // batch, as the size check later confirms.
        Timestamp mark = new Timestamp(System.currentTimeMillis() - 1000);
        TaskRunner.runBlocking(() -> OrderStore.getInstance().markExported(OrderKind.ORDER, mark));
        int pos = (Integer) sql("insert into points_of_sale (code) values (?) returning id", "P" + RUN);
        int cash = (Integer) sql("insert into payment_types (label) values ('Numerar') returning id");
        // Status 0 keeps these products out of other tests' product lists, just as stop does for
        // the imported ones.
        int water = (Integer) sql("insert into products (label, status) values ('Apa', 0) returning id");
        int bread = (Integer) sql("insert into products (label, status) values ('Paine', 0) returning id");
        // Only water gets a SAP code; bread has no mapping, which leads to the DEVER_PRODUCT_ID_
        // code checked below.
        TaskRunner.runBlocking(() -> SyncMappingStore.getInstance().saveMapping(ALIAS, ProductSyncResourceType.PRODUCT,
                water, "SAP" + RUN));
        String uuid = UUID.randomUUID().toString();
        // Order one is 2 x 11.9 at 19% with a fiscal code and a real UUID; order two is 1 x 10.9
        // at 9% with no fiscal code and an external id that is not a UUID.
        int one = order(pos, "RO18547290", uuid, cash, water, 2, 11.9, 0.19);
        int two = order(pos, null, "no-uuid", cash, bread, 1, 10.9, 0.09);

        // The sales port is still closed, so this pass leaves the mark unchanged and posts
        // nothing.
        nextPass("SAP.ExportSalesThread");
        assertEquals(mark, lastExportTime());
        assertFalse(Files.exists(dir.resolve("posted")));
        // the id that is not a UUID was replaced by a generated one, kept for the re-send
        String generated = UUID.fromString((String) sql("select external_id from orders where id = ?", two)).toString();

        // A new server on the kept port makes the configured export URL reachable again.
        sales = new HttpStandIn(salesPort, dir);
        nextPass("SAP.ExportSalesThread");
        // The mark moves past its old value only once the pass has finished sending.
        await(() -> lastExportTime().after(mark));
        // Each received post is expected to leave one file in dir/posted, so a single file holding
        // two orders means one batch.
        File[] posted = dir.resolve("posted").toFile().listFiles();
        assertEquals(1, posted.length);
        JsonObject batch = JsonParser.parseString(Files.readString(posted[0].toPath())).getAsJsonObject();
        assertEquals("P" + RUN, batch.get("pos").getAsString());
        assertEquals("S1", batch.get("store").getAsString());
        Map<Integer, JsonObject> orders = new HashMap<>();
        for (JsonElement order : batch.getAsJsonArray("orders")) {
            // Keyed by deverOrderId so that each check can address an order by its local id.
            orders.put(order.getAsJsonObject().get("deverOrderId").getAsInt(), order.getAsJsonObject());
        }
        assertEquals(2, orders.size());
        // For order one: 2 x 11.9 = 23.8 including VAT, 23.8 / 1.19 = 20.0 excluding it, and 3.8
        // VAT under the key 19.
        assertEquals("{\"vatIncludedTotal\":23.8,\"vatExclusiveTotal\":20.0,\"vatValue\":{\"19\":3.8}}",
                orders.get(one).get("orderTotals").toString());
        assertEquals("SAP" + RUN, item(orders.get(one), "sapMaterialCode"));
        assertEquals("Numerar", orders.get(one).getAsJsonArray("payments").get(0).getAsJsonObject()
                .get("paymentTypeCode").getAsString());
        assertEquals(uuid, orders.get(one).get("orderUUID").getAsString());
        assertEquals("RO18547290", orders.get(one).get("cui").getAsString());
        assertEquals(generated, orders.get(two).get("orderUUID").getAsString());
        assertEquals("DEVER_PRODUCT_ID_" + bread, item(orders.get(two), "sapMaterialCode"));
        // For order two: 10.9 / 1.09 = 10.0, which leaves 0.9 VAT under the key 9.
        assertEquals(0.9, orders.get(two).getAsJsonObject("orderTotals").getAsJsonObject("vatValue").get("9").getAsDouble(), 0);

        // A further pass after the moved mark finds nothing to send, so the batch is not posted a
        // second time.
        nextPass("SAP.ExportSalesThread");
        assertEquals(1, dir.resolve("posted").toFile().listFiles().length);
    }

    @Test
    public void missingConfigShutsTheProgramDown() throws Exception {
        // This directory holds only a launcher XML naming the module and no
        // erp_sap_rpss_config.json.
        Path empty = Files.createTempDirectory("sapnoconfig");
        Path xml = Files.writeString(empty.resolve("launcher.xml"),
                "<launcher><module class=\"ro.ixsanix.restaurant.modules.erpsapbyrpss.Module\"/></launcher>");
        // Runs in its own headless JVM on the test classpath, because the shutdown under test
        // would otherwise end this JVM as well.
        Process launcher = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), XmlLauncher.class.getName(),
                xml.toString()).redirectErrorStream(true).start();
        // The process must exit by itself within 60 s, and its merged output must name the missing
        // file.
        assertTrue(launcher.waitFor(60, TimeUnit.SECONDS));
        assertTrue(new String(launcher.getInputStream().readAllBytes()).contains("erp_sap_rpss_config.json"));
    }

    /**
     * Writes one category L1 and products A and B; single quotes become double quotes and each RUN
     * becomes the tag, e.g. ARUN turns into A123456 and Grup RUN into Grup 123456. Only B's price
     * changes between calls.
     */
    private static void serveMaterials(double secondPrice) throws Exception {
        Files.createDirectories(dir.resolve("sap"));
        Files.writeString(dir.resolve("sap/materials"), ("{'PRODUCT_CATS':[{'CATEGORY_CODE':'L1','CATEGORY_NAME':'Grup RUN'}],"
                + "'PRODUCTS':[{'PRODUCT_CODE':'ARUN','PRODUCT_NAME':'Marfa A RUN','CATEGORY_CODE':'L1','COTA_TVA':19.0,"
                + "'EAN13':[{'BAR_CODE_EAN13':'21RUN1'},{'BAR_CODE_EAN13':'21RUN2'}],'PRICES':[{'VALOARE_PRET':19.82}]},"
                + "{'PRODUCT_CODE':'BRUN','PRODUCT_NAME':'Marfa B RUN','CATEGORY_CODE':'L1','COTA_TVA':19.0,"
                + "'EAN13':[{'BAR_CODE_EAN13':'21RUN3'}],'PRICES':[{'VALOARE_PRET':" + secondPrice + "}]}]}")
                .replace('\'', '"').replace("RUN", RUN));
    }

    /**
     * Inserts a closed order with one item and one payment of quantity x price; discount rate 0
     * and discounted price equal to the price keep the totals at quantity x price.
     */
    private static int order(int pos, String cui, String externalId, int paymentType, int product, double quantity,
                             double price, double vatRate) throws Exception {
        int order = (Integer) sql("insert into orders (id_pos, stop_time, cod_fiscal, external_id) "
                + "values (?, current_timestamp, ?, ?) returning id", pos, cui, externalId);
        sql("insert into order_items (id_order, id_product, quantity, unit_price, discounted_unit_price, discount_rate, "
                + "vat_rate) values (?, ?, ?, ?, ?, 0, ?)", order, product, quantity, price, price, vatRate);
        sql("insert into payments (id_order, id_payment_type, amount) values (?, ?, ?)", order, paymentType,
                quantity * price);
        return order;
    }

    /**
     * Reads a field of the first sale item; each test order has exactly one.
     */
    private static String item(JsonObject order, String field) {
        return order.getAsJsonArray("saleItems").get(0).getAsJsonObject().get(field).getAsString();
    }

    private static Timestamp lastExportTime() throws Exception {
        return (Timestamp) sql("select last_time from export_marks where kind = 'ORDER'");
    }

    /** Cuts the thread's pause short and waits until it pauses again after its pass. */
    private static void nextPass(String threadName) throws Exception {
        Thread thread = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals(threadName)).findFirst().get();
        // The interrupt cuts the pause short, and the 200 ms wait lets the thread leave that sleep
        // first so the old sleep is not mistaken for the end of the new pass.
        thread.interrupt();
        Thread.sleep(200);
        // TIMED_WAITING alone could be some other timed wait inside the pass, so the top frame
        // must also be sleep.
        await(() -> thread.getState() == Thread.State.TIMED_WAITING
                && thread.getStackTrace()[0].getMethodName().equals("sleep"));
    }

    /**
     * Polls the condition every 100 ms and fails after 20 s.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            // The deadline is checked only after a false result, so a condition that holds on the
            // first call never times out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }
}
