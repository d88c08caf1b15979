package standin;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the licence server: a websocket server (protocol tr_json2) at /beacon?sessionid=... that always
 * refuses. Each beacon is recorded and answered with the beacon's installId (another one when started as
 * "mismatch"), the sessionid of the URL and an errorsFromServer text, with no licence fields.
 * <p>
 * {@code java -cp ... standin.LicenceServerStandIn <port> [mismatch]}
 */
public class LicenceServerStandIn extends WebSocketServer {

    public static final String REFUSAL = "Licenta refuzata: serverul de test nu acorda licente";

    /** The beacons received, as sent. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final boolean mismatch;

    public LicenceServerStandIn(int port, boolean mismatch) {
        super(new InetSocketAddress("127.0.0.1", port),
                List.of(new Draft_6455(Collections.emptyList(), List.of(new Protocol("tr_json2")))));
        this.mismatch = mismatch;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int at = resource.indexOf("sessionid=");
        connection.setAttachment(at < 0 ? null : resource.substring(at + "sessionid=".length()));
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        received.add(message);
        System.out.println("beacon: " + message);
        JsonObject beacon = JsonParser.parseString(message).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("installId",
                mismatch ? UUID.randomUUID().toString() : beacon.get("installId").getAsString());
        answer.addProperty("sessionId", (String) connection.getAttachment());
        answer.addProperty("errorsFromServer", REFUSAL);
        connection.send(answer.toString());
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onStart() {
        System.out.println("licence stand-in listening on " + getPort());
    }

    public static void main(String[] args) {
        new LicenceServerStandIn(Integer.parseInt(args[0]), args.length > 1 && "mismatch".equals(args[1])).start();
    }
}
