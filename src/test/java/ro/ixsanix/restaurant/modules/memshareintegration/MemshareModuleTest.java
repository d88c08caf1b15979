/*
 * Drives the memshare integration Module against a local server started by MemshareStandIn and
 * checks the JSON lines it receives: first a login carrying the user, then one line per exported
 * event. initialize builds a command line with three export channels, one of them unknown, appends
 * the title arguments and captures everything printed to System.out during initialization. Events
 * are raised through EventDispatcher with codes 105 and 104. The tests then poll the received list
 * for up to five seconds, because delivery may lag. The after hook stops each test's server.
 */
package ro.ixsanix.restaurant.modules.memshareintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.MemshareStandIn;
import unnamed.EventDispatcher;
import unnamed.MemshareExporter;
import unnamed.OrderItem;

public class MemshareModuleTest {

    static {
        // the configuration message goes to the log instead of a dialog
        System.setProperty("java.awt.headless", "true");
    }

    private MemshareStandIn standIn;

    @After
    public void stop() throws Exception {
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    public void knownChannelsAreExportedAndAnUnknownOneIsSkipped() throws Exception {
        // Port 0 lets the server choose a free port, which is read back through getPort.
        standIn = new MemshareStandIn(0);
        String log = initialize(standIn.getPort(), "-levelOneTitle", "Bucuresti", "-levelTwoTitle", "Bar");
        assertTrue(log, log.contains("ExportType 'nope' not defined"));

        OrderItem sale = new OrderItem();
        sale.productId = 7;
        sale.quantity = 2;
        // Code 105 carries an OrderItem and is expected on the sales channel; code 104 carries a
        // map and is expected on movements.
        EventDispatcher.getInstance().notifyObjectListeners(105, sale);
        EventDispatcher.getInstance().notifyObjectListeners(104, Map.of("stockId", 3, "quantity", 5.0));

        List<String> received = standIn.getReceived();
        // Waits until the login and both exports have arrived, or five seconds have passed. If
        // fewer arrived, the assertion below prints the list.
        for (long end = System.currentTimeMillis() + 5000; received.size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(received.toString(), 3, received.size());
        // Index 0 is the login line, carrying the -username value.
        assertEquals("user", parse(received.get(0)).get("user").getAsString());
        JsonObject exported = parse(received.get(1));
        assertEquals("sales", exported.get("channel").getAsString());
        assertEquals("Casa1", exported.get("owner").getAsString());
        assertEquals("Bucuresti", exported.get("levelOneTitle").getAsString());
        assertEquals("Bar", exported.get("levelTwoTitle").getAsString());
        // The OrderItem quantity 2 comes back as a JSON number read as 2.0, and the zero delta
        // demands an exact match.
        assertEquals(2.0, exported.getAsJsonObject("data").get("quantity").getAsDouble(), 0);
        exported = parse(received.get(2));
        assertEquals("movements", exported.get("channel").getAsString());
        assertEquals(3, exported.getAsJsonObject("data").get("stockId").getAsInt());
    }

    @Test
    public void withoutTheLevelTitlesNothingConnects() throws Exception {
        standIn = new MemshareStandIn(0);
        String log = initialize(standIn.getPort(), "-levelOneTitle", "Bucuresti");
        // Only -levelOneTitle is given, so the module is expected to log its message and send
        // nothing, even after a 300 ms pause.
        assertTrue(log, log.contains("Setati level one si two"));
        Thread.sleep(300);
        assertEquals(List.of(), standIn.getReceived());
    }

    @Test
    public void withoutExportChannelsItConnectsAndRegistersNone() throws Exception {
        standIn = new MemshareStandIn(0);
        // No -exportchannels argument is given, so only the login line is awaited and checked.
        new Module().initialize(new String[] {"-ipserver", "127.0.0.1:" + standIn.getPort(), "-username", "user",
            "-password", "secret", "-owner", "Casa1", "-levelOneTitle", "Bucuresti", "-levelTwoTitle", "Bar"}, new Hashtable());
        for (long end = System.currentTimeMillis() + 5000; standIn.getReceived().isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals("user", parse(standIn.getReceived().get(0)).get("user").getAsString());
    }

    @Test
    public void withTheServerDownNothingRegisters() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port with no listener, so the module's
        // connection attempt fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Cleared first, so the null check below reflects this initialization and not an instance
        // left behind by an earlier test.
        MemshareExporter.instance = null;
        String log = initialize(port, "-levelOneTitle", "Bucuresti", "-levelTwoTitle", "Bar");
        assertTrue(log, log.contains("Not connected to memshare !"));
        assertNull(MemshareExporter.instance);
    }

    /** Runs the module with the memshare server on {@code port} and channels sales, nope, movements; returns its log. */
    private static String initialize(int port, String... titles) {
        String[] args = {"-ipserver", "127.0.0.1:" + port, "-username", "user", "-password", "secret", "-owner", "Casa1",
                "-exportchannels", "sales-nope-movements"};
        String[] all = java.util.stream.Stream.concat(java.util.Arrays.stream(args), java.util.Arrays.stream(titles))
                .toArray(String[]::new);
        // System.out is swapped for a buffer and restored in finally even if initialize throws;
        // the captured text is then echoed to the real output.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            new Module().initialize(all, new Hashtable());
        } finally {
            System.setOut(out);
        }
        System.out.print(log);
        return log.toString();
    }

    private static JsonObject parse(String line) {
        return JsonParser.parseString(line).getAsJsonObject();
    }
}
