package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.UrlHelper;

/**
 * Stand-in for the maker's backend (a server that can't be had): a local HTTP server on 127.0.0.1
 * that answers every request with a well-formed success whose data is empty,
 * {"code":0,"msg":"","data":{}} (or the data a test sets with {@link #answerData}), and records
 * what it received. {@link #start()} starts it on a free
 * port and points the base URL setting (UrlHelper.BASE_URL) at it.
 */
public final class BackendStandIn {

    private static final byte[] ANSWER = "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);

    /** One request as it arrived. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String token;
        public final String body;

        Received(String method, String path, String token, String body) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = body;
        }
    }

    private final HttpServer server;
    private volatile byte[] answer = ANSWER;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("token"), body));
            byte[] reply = answer;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1 at a free port and points the base URL setting at it. */
    public static BackendStandIn start() {
        try {
            BackendStandIn standIn = new BackendStandIn();
            System.setProperty(UrlHelper.BASE_URL, standIn.url());
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on answers every request with a success whose data is the given JSON. */
    public void answerData(String data) {
        answer = ("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** The requests received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
