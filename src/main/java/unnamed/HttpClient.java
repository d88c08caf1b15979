package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.GsonBuilder;

import ro.prinezo.utils.noarch.Logger;

/** Plain HTTP requests with JSON bodies. */
public final class HttpClient {

    private HttpClient() {
    }

    /** The body a GET of {@code url} answers, or null (logged) when it fails or answers other than 2xx. */
    public static String fetch(String url) {
        try {
            // Unlike send, this sets no timeout, so the connection's defaults apply.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return readAnswer(connection);
        } catch (IOException e) {
            Logger.logException(HttpClient.class, e);
            return null;
        }
    }

    /**
     * POSTs {@code body} as JSON (dates in {@code datePattern}) with the {@code headers}; the answer goes into
     * {@code answer}. A failure or an answer other than 2xx is thrown.
     */
    public static void send(Object body, String url, String datePattern, Map<String, String> headers,
                            StringBuffer answer, long timeoutMillis) throws IOException {
        // The body is serialized before connecting, so a body Gson cannot write fails before any
        // request is made. A new Gson is built for each call so it can apply datePattern.
        byte[] json = new GsonBuilder().setDateFormat(datePattern).create().toJson(body).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The timeout bounds connecting and each read separately, not the whole exchange.
        connection.setConnectTimeout((int) timeoutMillis);
        connection.setReadTimeout((int) timeoutMillis);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Caller headers are set after Content-Type, so a Content-Type among them replaces the
        // JSON one.
        headers.forEach(connection::setRequestProperty);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json);
        }
        // For a non-2xx answer readAnswer throws, and nothing is appended to answer.
        answer.append(readAnswer(connection));
    }

    private static String readAnswer(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // Below 400 the body comes from the input stream, from 400 up from the error stream. A
        // missing error stream reads as an empty body.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A 1xx or 3xx answer is rejected too, as an IOException carrying the status, URL and
            // body. fetch logs it and returns null; send throws it.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + connection.getURL() + ": " + text);
            }
            return text;
        }
    }

    /** The body a GET of {@code url} with the {@code headers} answers, or null (logged) when it fails or answers other than 2xx. */
    public static String fetch(String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Headers must be set before readAnswer, because getResponseCode sends the request.
            headers.forEach(connection::setRequestProperty);
            return readAnswer(connection);
        } catch (IOException e) {
            Logger.logException(HttpClient.class, e);
            return null;
        }
    }
}
