/*
 * Two tests run the licence beacon against a LicenceServerStandIn on a free loopback port. The
 * first goes through LicenseBeaconClient: the launcher args carry the server URL,
 * SystemInfoProvider.collect runs first, and the test starts the client's sender thread itself and
 * waits for the server's refusal to reach a listener. It then checks that the sent beacon carries
 * the install id saved in installid.json under appDir, along with the XML_LAUNCHER_DIR value. The
 * second starts a BeaconSenderThread directly with a random install id and looks for the mismatch
 * message on System.err.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.google.gson.Gson;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import standin.LicenceServerStandIn;

public class LicenseBeaconTest {

    /**
     * Port 0 lets the OS pick a free port; the socket is closed so the server can bind it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void theRefusalReachesTheListeners() throws Exception {
        int port = freePort();
        LicenceServerStandIn server = new LicenceServerStandIn(port, false);
        server.start();
        XmlLauncher.appDir = Files.createTempDirectory("beacon").toString();
        // This URL keeps the #{sessionid} placeholder, while the second test builds its URL with
        // the session id already in it.
        XmlLauncher.args = new String[] {"-licenceserverurl", "ws://127.0.0.1:" + port + "/beacon?sessionid=#{sessionid}"};
        // The second argument is the value the sent beacon is expected to report as
        // XML_LAUNCHER_DIR.
        SystemInfoProvider.collect("/w", "/w/conf", XmlLauncher.args, java.util.List.of());
        LinkedBlockingQueue<LicenseBeaconResponse> answers = new LinkedBlockingQueue<>();
        LicenseBeaconClient client = LicenseBeaconClient.getInstance();
        // The queue lets the test wait for the listener's answer with a timeout.
        client.listeners.add(answers::add);
        // As a daemon, the sender thread cannot keep the JVM alive after the tests end.
        client.senderThread.setDaemon(true);
        client.senderThread.start();

        LicenseBeaconResponse answer = answers.poll(30, TimeUnit.SECONDS);
        assertEquals(LicenceServerStandIn.REFUSAL, answer.getErrorsFromServer());
        assertNull(answer.getEncryptedLicense());
        // installid.json holds the id as a JSON string, created by the client in the fresh appDir.
        String installId = new Gson().fromJson(Files.readString(new File(XmlLauncher.appDir, "installid.json").toPath()),
                String.class);
        LicenseBeacon sent = new Gson().fromJson(server.received.get(0), LicenseBeacon.class);
        assertEquals(UUID.fromString(installId), sent.getInstallId());
        assertTrue(server.received.get(0).contains("\"XML_LAUNCHER_DIR\":\"/w/conf\""));
        server.stop();
    }

    @Test
    public void anotherInstallIdIsReportedAsAMismatch() throws Exception {
        int port = freePort();
        LicenceServerStandIn server = new LicenceServerStandIn(port, true);
        server.start();
        XmlLauncher.appDir = Files.createTempDirectory("beacon").toString();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // The buffer catches the mismatch message, and finally restores System.err even if the
        // wait throws.
        System.setErr(new PrintStream(log, true));
        try {
            UUID sessionId = UUID.randomUUID();
            LicenseBeacon beacon = new LicenseBeacon();
            beacon.setInstallId(UUID.randomUUID());
            // The supplier gives a URL with this session id, and the beacon carries a fresh random
            // install id.
            Thread sender = new BeaconSenderThread(LicenseBeaconClient.getInstance(),
                    () -> "ws://127.0.0.1:" + port + "/beacon?sessionid=" + sessionId, new Gson(), beacon.getInstallId(),
                    sessionId, beacon);
            sender.setDaemon(true);
            sender.start();
            // Polls the captured log for up to 30 s, that is 300 waits of 100 ms.
            for (int i = 0; i < 300 && !log.toString().contains("does not match"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Licence server answer does not match this installation"));
        server.stop();
    }
}
