package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the outside HTTP servers (SAP RPSS, online shop, stock upload, e-Factura status, delivery orders,
 * Nominatim): a GET of /some/path answers the file {@code <folder>/some/path} (the query string is ignored; 404 when
 * missing); each POST body is stored as a new file under {@code <folder>/posted/} and logged, and answered
 * {@code {"status":"ok"}}.
 * <p>
 * {@code java -cp ... standin.HttpStandIn <port> <folder>}
 */
public class HttpStandIn {

    private final HttpServer server;
    private final Path folder;
    private final AtomicInteger posts = new AtomicInteger();

    public HttpStandIn(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if ("POST".equals(exchange.getRequestMethod())) {
                Path posted = folder.resolve("posted");
                Files.createDirectories(posted);
                String name = String.format("%d-%05d%s.json", System.currentTimeMillis(), posts.incrementAndGet(),
                        path.replace('/', '_'));
                Files.write(posted.resolve(name), body);
                System.out.println("POST " + exchange.getRequestURI() + " -> posted/" + name + ": "
                        + new String(body, StandardCharsets.UTF_8));
                reply(exchange, 200, "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The query string plays no part in choosing the file, so every query on a path gets
            // the same answer; Nominatim's search, by contrast, answers according to the query it
            // receives.
            Path file = folder.resolve(path.substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> 404");
                reply(exchange, 404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + file);
            reply(exchange, 200, Files.readAllBytes(file));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Paths.get(args.length > 1 ? args[1] : ".").toAbsolutePath().normalize();
        HttpStandIn standIn = new HttpStandIn(port, folder);
        System.out.println("HTTP stand-in on 127.0.0.1:" + standIn.getPort() + " serving " + folder);
    }
}
