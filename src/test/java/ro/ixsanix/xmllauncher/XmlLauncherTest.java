/*
 * Launches XmlLauncher from a generated launcher XML and checks what it hands on. Each module's
 * initialize gets the params in document order and the launcher's Jetty from the services table.
 * appDir becomes the XML's folder, and a page written under webapps/pda is served over HTTP on the
 * chosen port. Jetty is stopped after each test.
 */
package ro.ixsanix.xmllauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import unnamed.RestModule;

public class XmlLauncherTest {

    /**
     * Keeps what initialize receives in static fields, because the launcher builds the instance
     * from its class name and the test never holds a reference to it.
     */
    public static class RecordingModule implements RestModule {
        static String[] seen;
        static Object jetty;

        @Override
        public Collection getPanelDescriptors() {
            return null;
        }

        @Override
        public void initialize(String[] args, Hashtable services) {
            seen = args;
            jetty = services.get("Runtime_Jetty_Key");
        }
    }

    @After
    public void stopJetty() throws Exception {
        // Stopping Jetty frees the port and its threads before the next test starts.
        XmlLauncher.jetty.stop();
    }

    @Test
    public void modulesGetTheParamsAndWebApplicationsAnswer() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed at once so that Jetty can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File pda = new File("webapps/pda");
        pda.mkdirs();
        Files.write(new File(pda, "index.html").toPath(), "<p>pda</p>".getBytes(StandardCharsets.UTF_8));
        File xml = new File("launcher-test.xml");
        // Each param adds its name and then its value to the args, so the expected array below is
        // -jettyport, the port, -name, Casa 1.
        Files.write(xml.toPath(), ("<launcher>\n"
                + "  <param name=\"-jettyport\" value=\"" + port + "\"/>\n"
                + "  <param name=\"-name\" value=\"Casa 1\"/>\n"
                + "  <module class=\"no.such.Module\"/>\n"
                + "  <module class=\"" + RecordingModule.class.getName() + "\"/>\n"
                + "  <module class=\"ro.ixsanix.restaurant.modules.pda.Module\"/>\n"
                + "</launcher>\n").getBytes(StandardCharsets.UTF_8));

        XmlLauncher.launch(xml.getPath());

        assertArrayEquals(new String[] {"-jettyport", "" + port, "-name", "Casa 1"}, RecordingModule.seen);
        assertTrue(RecordingModule.jetty == XmlLauncher.jetty);
        assertEquals(xml.getAbsoluteFile().getParent(), XmlLauncher.appDir);
        // Three module entries are listed, but no.such.Module cannot be loaded, so only two are
        // kept and launch still completes.
        assertEquals(2, XmlLauncher.modules.size());
        HttpURLConnection connection =
                (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/pda/index.html").openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertEquals("<p>pda</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
