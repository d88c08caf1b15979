/*
 * Runs the servletSms Module inside Jetty through XmlLauncher and drives its two servlets over
 * HTTP. The test first checks that a bare Server passed under Runtime_Jetty_Key gains no contexts
 * when the arguments are empty. launch then copies web.xml, writes a launcher file with a free
 * port and starts it. RequestSmsServlet is expected to return the queued sms_out rows as a
 * pipe-separated table and empty the queue; ReceiveSmsServlet stores posted messages in sms_in and
 * answers OK or an Error text. The after hook stops Jetty and deletes the stored row.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;
import org.mortbay.jetty.Server;

import ro.ixsanix.xmllauncher.XmlLauncher;
import unnamed.DbConnection;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class SmsServletsTest {

    private String base;

    @After
    public void stop() throws Exception {
        XmlLauncher.jetty.stop();
        sql("delete from sms_in where nrtel = '0733004001'");
    }

    @Test
    public void queuedMessagesGoOutAndReceivedOnesAreStored() throws Exception {
        Server bare = new Server();
        new Module().initialize(new String[0], new Hashtable<>(java.util.Map.of("Runtime_Jetty_Key", bare)));
        assertEquals(0, bare.getContexts().length);

        launch();
        // Both numbers share the prefix 07220040, so the count below can check that both rows left
        // sms_out once they were returned.
        sql("insert into sms_out (nrtel, mesaj) values ('0722004001', 'Masa 4 gata'), ('0722004002', 'Rezervare 20:00')");

        String out = call("RequestSmsServlet", "");
        assertTrue(out, out.startsWith("id|nrtel|mesaj\n"));
        // (?s) lets .* span newlines. Each row must read id|nrtel|mesaj with a numeric id, with
        // the two rows in the order they were inserted.
        assertTrue(out, out.matches("(?s).*\n\\d+\\|0722004001\\|Masa 4 gata\n\\d+\\|0722004002\\|Rezervare 20:00\n.*"));
        assertEquals(0, count("select count(*) from sms_out where nrtel like '07220040%'"));

        assertEquals("OK", call("ReceiveSmsServlet", "<messages><message nrtel=\"0733004001\">Confirm</message></messages>"));
        assertEquals(1, count("select count(*) from sms_in where nrtel = '0733004001' and mesaj = 'Confirm'"));
        // Malformed XML must still produce a readable body starting with Error rather than an HTTP
        // error status.
        assertTrue(call("ReceiveSmsServlet", "<messages><message>").startsWith("Error "));
    }

    private void launch() throws Exception {
        TestDb.configure();
        Path webapp = Path.of("webapps/servletSms/WEB-INF");
        // web.xml is copied from the conf tree under basedir into webapps/servletSms/WEB-INF below
        // the working directory, replacing any earlier copy.
        Files.createDirectories(webapp);
        Files.copy(Path.of(System.getProperty("basedir"), "conf/webapps/servletSms/WEB-INF/web.xml"),
                webapp.resolve("web.xml"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        int port;
        // Binding port 0 and closing the socket picks a free port for -jettyport and the -url
        // value.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File xml = new File("launcher-sms.xml");
        Files.writeString(xml.toPath(), "<launcher><param name=\"-jettyport\" value=\"" + port + "\"/>"
                + "<param name=\"-url\" value=\"http://127.0.0.1:" + port + "/servletSms\"/>"
                + "<module class=\"" + Module.class.getName() + "\"/></launcher>");
        XmlLauncher.launch(xml.getPath());
        base = "http://127.0.0.1:" + port + "/servletSms/";
    }

    private String call(String servlet, String xml) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + servlet).openConnection();
        // An empty xml means a plain GET. Otherwise setDoOutput turns the request into a POST with
        // a single form field xml, URL-encoded as UTF-8.
        if (!xml.isEmpty()) {
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write(("xml=" + URLEncoder.encode(xml, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sql(String statement) throws Exception {
        // Commits and closes after each statement, so the change stands on its own before the
        // servlets are called; count only reads, so it closes without committing.
        DbConnection connection = TransactionManager.getInstance().getConnection();
        connection.prepareStatement(statement).execute();
        TransactionManager.getInstance().commit();
        TransactionManager.getInstance().close();
    }

    private static int count(String query) throws Exception {
        ResultSet resultSet = TransactionManager.getInstance().getConnection().prepareStatement(query).executeQuery();
        resultSet.next();
        int count = resultSet.getInt(1);
        TransactionManager.getInstance().close();
        return count;
    }
}
