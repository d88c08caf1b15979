package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the memshare server that the memshareintegration module exports to: accepts TCP connections on
 * 127.0.0.1 and records every line it receives (one JSON object a line: a login, then the exports), printing each.
 * <p>
 * {@code java -cp ... standin.MemshareStandIn <port>} (default 7450, the client's default port)
 */
public class MemshareStandIn {

    private final ServerSocket server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public MemshareStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "memshare-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The lines received so far, from every connection, in arrival order. */
    public List<String> getReceived() {
        return received;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> read(socket), "memshare-stand-in-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        System.out.println("memshare: connection from " + socket.getRemoteSocketAddress());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("memshare: " + line);
                received.add(line);
            }
        } catch (IOException e) {
            System.out.println("memshare: connection lost: " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        MemshareStandIn standIn = new MemshareStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 7450);
        System.out.println("memshare stand-in on 127.0.0.1:" + standIn.getPort());
        Thread.currentThread().join();
    }
}
