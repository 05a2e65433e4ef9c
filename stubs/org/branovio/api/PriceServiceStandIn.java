package org.branovio.api;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

// Stand-in for the product's live price service, a host that cannot be had here: an HTTP server on
// this machine (127.0.0.1, a free port; its address is url()) that answers every GET with the prices
// its caller sets, as ItemCache reads them: {root: {"<id>": {low: n, high: n}}}. The root and field
// keys are hidden in ItemCache, so its caller names them.
public class PriceServiceStandIn implements AutoCloseable {

    private final HttpServer server;
    private final String rootKey;
    private final String lowKey;
    private final String highKey;
    private final Map<Integer, int[]> prices = new ConcurrentHashMap<>();

    public PriceServiceStandIn(String rootKey, String lowKey, String highKey) throws IOException {
        this.rootKey = rootKey;
        this.lowKey = lowKey;
        this.highKey = highKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = pricesJson().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The prices the service gives for item {id} from now on. */
    public void setPrice(int id, int low, int high) {
        prices.put(id, new int[]{low, high});
    }

    private String pricesJson() {
        JsonObject items = new JsonObject();
        prices.forEach((id, price) -> {
            JsonObject item = new JsonObject();
            item.addProperty(lowKey, price[0]);
            item.addProperty(highKey, price[1]);
            items.add(String.valueOf(id), item);
        });
        JsonObject root = new JsonObject();
        root.add(rootKey, items);
        return root.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
