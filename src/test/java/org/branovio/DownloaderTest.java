package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DownloaderTest {

    @Test
    void fetchesTheBaseAddressFromALocalServerAndHandsOnTheStream() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            byte[] body = "payload".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String[] received = new String[1];
            BaseUrl base = new BaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/data");
            new Downloader(base).download(new Object[]{new UrlParams(), (DownloadCallback) args ->
                    received[0] = new String(((InputStream) args[0]).readAllBytes(), StandardCharsets.UTF_8)});
            assertEquals("payload", received[0]);
        } finally {
            server.stop(0);
        }
    }
}
