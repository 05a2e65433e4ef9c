package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

class AppletHostTest {

    private static AppletHost hostFor(HttpServer server, String path) {
        String base = "http://localhost:" + server.getAddress().getPort() + path;
        return new AppletHost(null, new GamePageReader(BaseUrlBuilder.builder(new Object[0]).url(new Object[]{base}).build(new Object[0])));
    }

    @Test
    void pageGivesStubItsCodeBaseAndParameters() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        byte[] page = "codebase=http://localhost/game/\njar=game.jar\napplet=client\nparam=7=42\n"
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/page", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AppletHost host = hostFor(server, "/page");
            host.load(new Object[0]);
            AppletStubImpl stub = new AppletStubImpl(host);

            assertEquals("http://localhost/game/", stub.getCodeBase().toString());
            assertEquals("42", stub.getParameter("7"));
            assertEquals("game.jar", host.getJarPath(new Object[0]));
            assertEquals("client", host.getAppletClass(new Object[0]));
            assertThrows(IOException.class, () -> hostFor(server, "/empty").load(new Object[0]));
        } finally {
            server.stop(0);
        }
    }
}
