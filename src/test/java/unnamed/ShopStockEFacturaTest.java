/*
 * Runs one pass each of the online-shop product import, the current-stock export and the e-Factura
 * status poll against a local HTTP server, then checks the requests they sent and what they wrote
 * to the database, and also checks the log lines of two modules started without usable
 * configuration. The server is started once for the class. It records every request in requests
 * and answers from answers by URL path, so a test puts its canned bodies there first and reads
 * requests afterwards. requests is cleared before each test. Labels, barcodes and settings keys
 * carry the RUN suffix so that this run's rows can be told apart from other rows in the shared
 * database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TestDb.sql;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductsImportConfiguration;
import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;

/** The online-shop import, the current-stock export and the e-Factura poll: one pass of each task against an HTTP peer. */
public class ShopStockEFacturaTest {

    /**
     * One request as the peer saw it; the body is already read into a UTF-8 string because the
     * exchange's stream can be read only once.
     */
    record Request(String method, URI uri, Headers headers, String body) {
    }

    /**
     * Makes labels, barcodes and settings keys differ between runs against the same database; the
     * value repeats after 100,000,000 ms, about 27.8 hours.
     */
    static final String RUN = Long.toString(System.currentTimeMillis() % 100_000_000L);
    /**
     * Written by the server's handler thread and read by the test thread, hence a thread-safe
     * list.
     */
    static final List<Request> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by URL path only, without the query string; it is never cleared, so canned bodies from
     * one test stay in place for later tests.
     */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    static HttpServer peer;
    static String base;
    static int tva;
    static ProductGroup group;

    @BeforeClass
    public static void start() throws Exception {
        TestDb.configure();
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        peer.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI(), exchange.getRequestHeaders(), body));
            // Any path without a canned body gets 200 with "{}", so an unexpected request still
            // succeeds and shows up only in requests.
            byte[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        peer.start();
        base = "http://127.0.0.1:" + peer.getAddress().getPort();
        // The returning clause makes sql give back the new row's id, the first column of the first
        // row.
        tva = (Integer) sql("insert into tva (cota, casa_marcat) values (0.19, 'A') returning id");
        GroupRef section = EventBus.getInstance().findGroupRef("S " + RUN);
        EventBus.getInstance().addGroup(section.id, "C " + RUN, 0, "1", tva, true, 0.0);
        group = EventBus.getInstance().findGroup("C " + RUN, section);
        // Commits the tax rate and the group before any test creates products in group.
        TransactionManager.getInstance().commit();
    }

    @AfterClass
    public static void stop() throws Exception {
        peer.stop(0);
        TransactionManager.getInstance().close();
    }

    @Before
    public void clear() {
        // Each test counts and indexes requests from zero, so requests from the previous test must
        // not remain.
        requests.clear();
    }

    @Test
    public void shopImportReadsTwoPagesCreatesFindsAndKeepsTheLargestReference() throws Exception {
        int byBarcode = StockLogic.getInstance().createProduct(group, 1, "Barcode " + RUN, new Vector<>(List.of("B" + RUN))).getId();
        int bySync = StockLogic.getInstance().createProduct(group, 1, "Sync " + RUN, new Vector<>()).getId();
        // Links the product to the code SKU2-RUN under the import's alias, so the page-1 row,
        // which carries only that codSync and no barcode, can find it.
        SyncMappingStore.getInstance().saveMapping(ProductImportTask.ALIAS, ProductSyncResourceType.PRODUCT, bySync, "SKU2-" + RUN);
        TransactionManager.getInstance().commit();
        // totalIndex 2 makes the task fetch /shop/0 and then /shop/1; the second product's codes
        // include B+RUN, the barcode of byBarcode.
        answers.put("/shop/0", "{\"index\":0,\"totalIndex\":2,\"createdAfter\":\"2024-01-01 00:00:00\",\"products\":["
                + "{\"codes\":[\"N" + RUN + "\"],\"title\":\"Apa " + RUN + "\",\"parentCategory\":\"Bauturi " + RUN
                + "\",\"grandparentCategory\":\"Bar " + RUN + "\",\"codSync\":\"SKU1-" + RUN + "\",\"pretVzCuTva\":4.499,"
                + "\"updateReference\":1001},"
                + "{\"codes\":[\"X" + RUN + "\",\"B" + RUN + "\"],\"title\":\"Other\",\"pretVzCuTva\":7.255,\"updateReference\":1005}]}");
        answers.put("/shop/1", "{\"index\":1,\"totalIndex\":2,\"products\":[{\"codSync\":\"SKU2-" + RUN
                + "\",\"pretVzCuTva\":3,\"updateReference\":1003}]}");
        OnlineShopProductsImportConfiguration config = new Gson().fromJson("{\"importUrl\":\"" + base
                + "/shop/#{index}?reference=#{reference}\",\"productImportLastImportedReferenceKEY\":\"shop" + RUN + "\"}",
                OnlineShopProductsImportConfiguration.class);

        new ProductImportTask(config).run();

        // The settings key is new for this run, so both pages are fetched with reference -1; the
        // reference is not advanced between the pages of one pass.
        assertEquals(List.of("/shop/0?reference=-1", "/shop/1?reference=-1"),
                requests.stream().map(r -> r.uri().toString()).collect(Collectors.toList()));
        // The new product must hang under a subcategory named after parentCategory, inside a
        // category named after grandparentCategory, with its first code as its barcode.
        int created = (Integer) sql("select products.id from products join products_barcodes on id_product = products.id "
                + "join subcategories on id_subcategory = subcategories.id join categories on id_category = categories.id "
                + "where products.label = ? and barcode = ? and subcategories.label = ? and categories.label = ? "
                + "and type_indication = 'MARFA'", "Apa " + RUN, "N" + RUN, "Bauturi " + RUN, "Bar " + RUN);
        // The expected prices imply two-decimal rounding: 4.499 becomes 4.5 and 7.255 becomes
        // 7.26.
        assertEquals(4.5, RestLogic.getInstance().getPrice(created), 0);
        assertEquals(7.26, RestLogic.getInstance().getPrice(byBarcode), 0);
        assertEquals(3.0, RestLogic.getInstance().getPrice(bySync), 0);
        // The largest updateReference is kept, 1005 from page 0, not 1003, the last one read from
        // page 1.
        assertEquals("1005", sql("select value from settings where name = ?", "shop" + RUN));
        // out of the other tests' stock and product lists
        sql("update products set status = 0 where id in (?, ?, ?)", created, byBarcode, bySync);
    }

    @Test
    public void stockExportPostsFiveRowsInChunksOfTwoWithTheHeadersAndRounding() throws Exception {
        for (int i = 1; i <= 5; i++) {
            int id = StockLogic.getInstance().createProduct(group, 2, "Stoc " + i + " " + RUN, new Vector<>()).getId();
            // Product i gets quantity 1.23456 × i, found through its stock row in produse_finite;
            // for i = 5 that is 6.1728.
            sql("update stocks set quantity = ? where id = (select id_stock from produse_finite where id_product = ?)", 1.23456 * i, id);
        }
        // Counts every active finished product in the database, not only this test's five, since
        // the export sends them all.
        long rows = (Long) sql("select count(*) from produse_finite join products on products.id = id_product where status = 1");
        StockMomentanExportConfiguration config = new Gson().fromJson("{\"stockMomentanUploadURL\":\"" + base + "/stock\","
                + "\"requestProperties\":{\"X-Api-Key\":\"k" + RUN + "\"},\"stockMomentanChunkSize\":2,"
                + "\"stockMomentanDecimals\":3,\"stockMomentanDateFormat\":\"yyyy-MM-dd\"}", StockMomentanExportConfiguration.class);

        StockExportManager.init();
        new StockExportTask(config).run();

        // Deactivates the five products straight after the export; the checks below read only the
        // recorded requests.
        sql("update products set status = 0 where label like ?", "Stoc % " + RUN);
        // With chunk size 2 the number of posts is rows / 2 rounded up: for example, 7 rows give 4
        // posts (2, 2, 2, 1).
        assertEquals((rows + 1) / 2, requests.size());
        List<JsonElement> mine = new Vector<>();
        for (Request post : requests) {
            // The configured requestProperties must arrive as request headers on every chunk.
            assertEquals("POST /stock k" + RUN, post.method() + " " + post.uri() + " " + post.headers().getFirst("X-Api-Key"));
            JsonArray chunk = JsonParser.parseString(post.body()).getAsJsonArray();
            assertTrue(post.body(), chunk.size() <= 2);
            for (JsonElement row : chunk) {
                // Rows of other tests' products are skipped; only names ending in the RUN suffix
                // count.
                if (row.getAsJsonObject().get("numeProdus").getAsString().endsWith(" " + RUN)) {
                    mine.add(row);
                }
            }
        }
        assertEquals(5, mine.size());
        // The fifth product holds 6.1728, which three decimals turn into 6.173; this assumes the
        // export keeps creation order.
        assertEquals(6.173, mine.get(4).getAsJsonObject().get("cantitateInMagazie").getAsDouble(), 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), mine.get(0).getAsJsonObject().get("stockTime").getAsString());
    }

    @Test
    public void eFacturaAsksTheStatusOfItsReferenceAndKeepsTheAnswerAndWithoutOneSendsNothing() throws Exception {
        EFacturaService service = EFacturaService.getInstance();
        service.config = new Gson().fromJson("{\"statusUrl\":\"" + base + "/efactura/status?id=#{reference}\","
                + "\"requestProperties\":{\"Authorization\":\"Bearer " + RUN + "\"}}", EFacturaServiceConfiguration.class);
        answers.put("/efactura/status", "{\"stare\":\"ok\",\"id\":\"" + RUN + "\"}");
        try {
            // Without a reference set, the poll must send no request at all.
            new EFacturaStatusTask(service).run();
            assertEquals(0, requests.size());

            // The reference replaces #{reference} in statusUrl, so the request goes to ?id=R+RUN.
            service.config.setEfacturaReference("R" + RUN);
            new EFacturaStatusTask(service).run();
            assertEquals("GET /efactura/status?id=R" + RUN + " Bearer " + RUN, requests.get(0).method() + " "
                    + requests.get(0).uri() + " " + requests.get(0).headers().getFirst("Authorization"));
            // The whole answer body is kept as lastStatus, unparsed.
            assertEquals("{\"stare\":\"ok\",\"id\":\"" + RUN + "\"}", service.lastStatus);
        } finally {
            // Resets the shared singleton in every case, because the configuration test asserts
            // that config is null.
            service.config = null;
            service.lastStatus = null;
        }
    }

    @Test
    public void missingConfigurationsAreLoggedAndNothingStarts() throws Exception {
        Path dir = Files.createTempDirectory("conf");
        String baseDirectory = XmlLauncher.baseDirectory;
        String workingDirectory = XmlLauncher.workingDirectory;
        XmlLauncher.baseDirectory = dir.toString();
        // No efactura_config.json exists in the empty temporary base directory, so the module must
        // log the missing path and leave EFacturaService without a config.
        String log = stderrOf(() -> new ro.ixsanix.restaurant.modules.efactura.Module().initialize(new String[0], new Hashtable()));
        assertTrue(log, log.contains(dir.resolve("efactura_config.json") + " missing . Module disabled"));
        assertNull(EFacturaService.getInstance().config);

        // The file sets only roundDecimals, so the import URL is absent; the file name given by
        // -productimportconfigfile is looked up in workingDirectory.
        Files.writeString(dir.resolve("shop.json"), "{\"roundDecimals\":2}");
        XmlLauncher.workingDirectory = dir.toString();
        log = stderrOf(() -> new ro.ixsanix.restaurant.modules.onlineshopproductsimport.Module()
                .initialize(new String[] {"-productimportconfigfile", "shop.json"}, new Hashtable()));
        // Puts the launcher's static directories back for the tests that follow.
        XmlLauncher.baseDirectory = baseDirectory;
        XmlLauncher.workingDirectory = workingDirectory;
        assertTrue(log, log.contains("Import URL undefined but mandatory"));
    }

    /**
     * Returns everything written to System.err while action runs; the original stream is restored
     * even if action throws.
     */
    private static String stderrOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes sure each println reaches the buffer before it is read.
        System.setErr(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }
}
