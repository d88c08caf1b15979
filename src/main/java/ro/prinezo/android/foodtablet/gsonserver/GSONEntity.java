/*
 * A constructor given a port binds a ServerSocket and starts a daemon acceptor thread. That thread
 * starts one daemon worker per connection, and each worker answers the connection's lines in order
 * until the peer closes. invoke opens a new socket for each call, writes one line, reads one line
 * and closes the socket. Both directions share the Gson of buildGson, whose instances Gson allows
 * to be shared across threads. answer checks the request's addressing with meet, finds an RMI
 * method by name and parameter count, and sends back either the result or the exception.
 */
package ro.prinezo.android.foodtablet.gsonserver;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import ro.prinezo.utils.noarch.Logger;

/**
 * An end of a gson-rmi link. With a port it serves the {@link RMI} methods of the subclass there: one JSON
 * request per line, {@code {"channel","from","method","params"}}, answered by one line {@code {"channel","from",
 * "result"}} or {@code {..., "error"}}, written with the Gson of {@link #buildGson()}. {@link #invoke} calls a
 * method of the end at {@code host} ({@code tcp://host:port}).
 * <p>
 * {@code channel} names this end, {@code channelOwner} the other end. Two names meet when equal or when one is the
 * other followed by {@code _suffix}: a server on {@code barcode_server_local} answers calls to
 * {@code barcode_server} from {@code barcode_client}, its owner being {@code barcode_client_local}.
 */
public abstract class GSONEntity {

    /**
     * Used only by invoke, which connects to its host and port. A URI without a port gives -1,
     * which the Socket constructor rejects with IllegalArgumentException.
     */
    protected final URI host;
    protected final String channelOwner;
    protected final String channel;
    protected final Gson gson;

    /**
     * A null port makes this a client only. A port that cannot be bound throws
     * InvocationTargetException wrapping the IOException, and no thread is started.
     */
    public GSONEntity(String host, String channelOwner, String channel, Integer port) throws InvocationTargetException, URISyntaxException {
        this.host = new URI(host);
        this.channelOwner = channelOwner;
        this.channel = channel;
        // This calls an overridable method during construction, so buildGson runs before the
        // subclass's fields are initialised and must not rely on them.
        this.gson = buildGson();
        if (port != null) {
            ServerSocket serverSocket;
            try {
                serverSocket = new ServerSocket(port);
            } catch (IOException e) {
                throw new InvocationTargetException(e, "Cannot serve " + channel + " on port " + port);
            }
            // Daemon threads do not keep the JVM alive, so the server stops when the rest of the
            // program ends.
            Thread acceptor = new Thread(() -> accept(serverSocket), channel + " on " + port);
            acceptor.setDaemon(true);
            acceptor.start();
        }
    }

    public abstract Gson buildGson();

    /** Calls {@code method} of the other end with {@code params}; its result read as {@code resultType}, its exception thrown. */
    public Object invoke(String method, Type resultType, Object... params) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("channel", channelOwner);
        request.addProperty("from", channel);
        request.addProperty("method", method);
        JsonArray array = new JsonArray();
        for (Object param : params) {
            array.add(gson.toJsonTree(new Parameter(param), Parameter.class));
        }
        request.add("params", array);
        // One connection carries one call. The server's worker would read more lines, but this
        // side closes the socket after the first reply.
        try (Socket socket = new Socket(host.getHost(), host.getPort())) {
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            out.println(request);
            // No socket timeout is set, so this waits until the other end answers or closes the
            // link.
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null) {
                throw new IOException(host + " closed the link without answering " + method);
            }
            JsonObject reply = JsonParser.parseString(line).getAsJsonObject();
            if (reply.has("error")) {
                throw (Exception) gson.fromJson(reply.get("error"), Parameter.class).getValue(Exception.class, gson);
            }
            Parameter result = gson.fromJson(reply.get("result"), Parameter.class);
            return result != null ? result.getValue(resultType, gson) : null;
        }
    }

    private void accept(ServerSocket serverSocket) {
        // A failed accept is logged and the loop goes on accepting.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), channel + " client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                Logger.logException(this, e);
            }
        }
    }

    /**
     * try-with-resources closes the socket in every case. A line that is not a JSON object throws
     * from the parser, ends this connection and is logged; no error reply is sent for it.
     */
    private void serve(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            String line;
            while ((line = in.readLine()) != null) {
                out.println(answer(JsonParser.parseString(line).getAsJsonObject()));
            }
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }

    /**
     * The reply is addressed back to the request's from. If from is missing, request.get returns
     * null and getAsString throws outside the try, so the connection ends without a reply.
     */
    private JsonObject answer(JsonObject request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("channel", request.get("from").getAsString());
        reply.addProperty("from", channel);
        try {
            // Both directions must meet. For example, meet("a", "a_b") is true because "a_b"
            // starts with "a_", while meet("ab", "a") is false because neither name starts with
            // the other plus an underscore.
            if (!meet(request.get("channel").getAsString(), channel) || !meet(request.get("from").getAsString(), channelOwner)) {
                throw new IllegalArgumentException("No link from " + request.get("from").getAsString() + " to "
                        + request.get("channel").getAsString() + " here (" + channelOwner + " to " + channel + ")");
            }
            JsonArray params = request.getAsJsonArray("params");
            // Methods are matched only by name and parameter count. With two RMI overloads of the
            // same count, the one returned first by getMethods wins, and getMethods guarantees no
            // order.
            Method method = findMethod(request.get("method").getAsString(), params.size());
            Type[] types = method.getGenericParameterTypes();
            // findMethod matched the count, so params holds exactly one element for each entry in
            // types.
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                Parameter param = gson.fromJson(params.get(i), Parameter.class);
                // A JSON null element reads as a null Parameter and becomes a null argument.
                args[i] = param != null ? param.getValue(types[i], gson) : null;
            }
            // An exception thrown by the method arrives wrapped in InvocationTargetException, so
            // the handler below sends its cause; lookup or conversion failures are sent as they
            // are.
            Object result = method.invoke(this, args);
            reply.add("result", gson.toJsonTree(new Parameter(result, method.getGenericReturnType()), Parameter.class));
        } catch (InvocationTargetException e) {
            reply.add("error", error(e.getCause()));
        } catch (Exception e) {
            reply.add("error", error(e));
        }
        return reply;
    }

    /**
     * invoke casts the received error to Exception, so an Error or other non-Exception Throwable
     * is wrapped in an Exception before sending.
     */
    private JsonElement error(Throwable throwable) {
        Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
        return gson.toJsonTree(new Parameter(exception), Parameter.class);
    }

    private Method findMethod(String name, int paramCount) throws NoSuchMethodException {
        // getMethods returns only public methods, inherited ones included, so a remote method must
        // be public as well as annotated with RMI.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(RMI.class) && method.getName().equals(name) && method.getParameterCount() == paramCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(channel + " has no remote method " + name + " with " + paramCount + " parameters");
    }

    /**
     * Symmetric in its two arguments. The underscore is required, so "ab" and "a" do not meet.
     */
    private static boolean meet(String a, String b) {
        return a.equals(b) || a.startsWith(b + "_") || b.startsWith(a + "_");
    }
}
