/*
 * Serves one fixed JSON line to each TCP client. The constructor serializes the sections and
 * locations once, binds the port and starts a daemon thread that accepts clients one at a time,
 * writes the line and closes the socket.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The handheld order terminals' server: each handheld that connects on {@code port} receives one JSON line,
 * {@code {"sectii":[...],"locations":[...]}}, the sections and locations the server was started with.
 */
public class Pda5Server {

    private final String setup;

    public Pda5Server(Vector sections, Vector locations, int port) throws IOException {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.add("sectii", gson.toJsonTree(sections));
        json.add("locations", gson.toJsonTree(locations));
        setup = json.toString();
        // Binding here makes a port already in use fail the constructor with IOException, before
        // any thread is started.
        ServerSocket serverSocket = new ServerSocket(port);
        Thread acceptor = new Thread(() -> serve(serverSocket), "pda5 on " + port);
        // Daemon, so the accept loop does not keep the JVM running.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            // try-with-resources closes each client's socket after its one line; a failed accept
            // or write is only logged, and the loop goes on.
            try (Socket socket = serverSocket.accept()) {
                Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                out.write(setup + "\n");
                out.flush();
            } catch (IOException e) {
                Logger.logException(this, e);
            }
        }
    }
}
