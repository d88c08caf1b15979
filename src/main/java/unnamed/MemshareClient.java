/*
 * Holds one process-wide connection in static fields, with every public method synchronized on the
 * class. configure must run before connect, because connect parses ipServer; the level titles can
 * be set at any time and go into each later export. export throws when not connected and drops the
 * connection when a write fails, so the caller reconnects through connect.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

import ro.prinezo.utils.noarch.Logger;

/**
 * The connection to the memshare server: a TCP connection to {@code -ipserver} ({@code host} or {@code host:port},
 * port {@value #DEFAULT_PORT} by default) carrying one JSON object a line. The first line logs in
 * ({@code {"type":"login","user","password","owner"}}); each export follows as
 * {@code {"type":"export","owner","levelOneTitle","levelTwoTitle","channel","data"}}.
 */
public final class MemshareClient {

    public static final int DEFAULT_PORT = 7450;

    /**
     * Static state shared by the whole process; the class lock guards it.
     */
    private static String ipServer;
    private static String username;
    private static String password;
    private static String owner;
    private static String levelOneTitle;
    private static String levelTwoTitle;
    private static Socket socket;
    private static Writer out;

    private MemshareClient() {
    }

    public static synchronized void configure(String ipServer, String username, String password, String owner) {
        MemshareClient.ipServer = ipServer;
        MemshareClient.username = username;
        MemshareClient.password = password;
        MemshareClient.owner = owner;
    }

    public static synchronized void setLevelOneTitle(String title) {
        levelOneTitle = title;
    }

    public static synchronized void setLevelTwoTitle(String title) {
        levelTwoTitle = title;
    }

    /** Opens the connection and logs in; a failure is logged and leaves the client not connected. */
    public static synchronized void connect() {
        // Any earlier socket is closed first, so a reconnect replaces it.
        disconnect();
        try {
            // The last colon splits host and port: "shop:8000" gives host "shop" and port 8000,
            // and "shop" with no colon gives port 7450.
            int colon = ipServer.lastIndexOf(':');
            String host = colon < 0 ? ipServer : ipServer.substring(0, colon);
            // A port that is not a number throws NumberFormatException, and a null ipServer throws
            // NullPointerException; the RuntimeException catch below handles both.
            int port = colon < 0 ? DEFAULT_PORT : Integer.parseInt(ipServer.substring(colon + 1));
            socket = new Socket();
            // Gives up after 5000 ms.
            socket.connect(new InetSocketAddress(host, port), 5000);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            JsonObject login = new JsonObject();
            login.addProperty("type", "login");
            login.addProperty("user", username);
            login.addProperty("password", password);
            login.addProperty("owner", owner);
            // The login line is sent without waiting for any reply.
            writeLine(login);
        } catch (IOException | RuntimeException e) {
            Logger.logError(MemshareClient.class.getName(), "Cannot connect to memshare " + ipServer + ": " + e);
            disconnect();
        }
    }

    public static synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /** Sends {@code data} on {@code channel} under the owner and the two level titles. */
    public static synchronized void export(String channel, com.google.gson.JsonElement data) throws IOException {
        if (!isConnected()) {
            throw new IOException("Not connected to memshare");
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", "export");
        message.addProperty("owner", owner);
        message.addProperty("levelOneTitle", levelOneTitle);
        message.addProperty("levelTwoTitle", levelTwoTitle);
        message.addProperty("channel", channel);
        // A title or owner that is null goes out as JSON null, because Gson's addProperty stores
        // JsonNull for a null string.
        message.add("data", data);
        try {
            writeLine(message);
        } catch (IOException e) {
            // Drops the connection so isConnected turns false before the error reaches the caller.
            disconnect();
            throw e;
        }
    }

    /**
     * The newline ends each message; flushing sends it at once. Callers already hold the class
     * lock.
     */
    private static void writeLine(JsonObject message) throws IOException {
        out.write(message.toString());
        out.write('\n');
        out.flush();
    }

    /**
     * A close failure is only logged; socket and out are cleared either way.
     */
    private static void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger.logException(MemshareClient.class.getName(), e);
            }
        }
        socket = null;
        out = null;
    }
}
