package org.branovio;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

// Stand-in for the product's web service, a host that cannot be had here: an HTTP server on this
// machine that reads each heartbeat (af) and answers it (am) with the reply code its caller sets.
// Point the client at it with the setting _20.URL_PROPERTY = url(). From the command line it serves at
// the client's default address, http://localhost:43596/, and answers with the code given (0 when none).
public class WebServiceStandIn implements AutoCloseable {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private volatile byte replyCode;
    private volatile af lastHeartbeat;

    public static void main(String[] args) throws IOException {
        new WebServiceStandIn(43596).setReplyCode(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    public WebServiceStandIn() throws IOException {
        this(0);
    }

    public WebServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/" + af.class.getSimpleName(), exchange -> {
            try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                lastHeartbeat = GSON.fromJson(in, af.class);
            }
            am reply = new am();
            reply.d = replyCode;
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The code the next replies carry. */
    public void setReplyCode(int code) {
        replyCode = (byte) code;
    }

    /** The last heartbeat received, or null. */
    public af getLastHeartbeat() {
        return lastHeartbeat;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
