package org.branovio.api.methods.world;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

// Stand-in for the game's world-list server, a host that cannot be had here: an HTTP server on this
// machine that serves, in the byte format Worlds.read parses, the worlds given on its command line, each
// as <number>:<flag mask> (the mask in decimal or 0x hex), with a fixed host and activity. It serves at the
// client's default address, http://localhost:43595/worldlist.ws, unless told another port with -port <port>.
public class WorldListStandIn {

    public static void main(String[] args) throws IOException {
        int port = 43595;
        ByteArrayOutputStream worlds = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(worlds);
        int count = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-port")) {
                port = Integer.parseInt(args[++i]);
                continue;
            }
            String[] world = args[i].split(":");
            out.writeShort(Integer.parseInt(world[0]));
            out.writeInt(Integer.decode(world[1]));
            out.write("localhost\0".getBytes());
            out.write("-\0".getBytes());
            out.writeByte(0);
            out.writeShort(0);
            count++;
        }
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(list);
        head.writeInt(2 + worlds.size());
        head.writeShort(count);
        worlds.writeTo(list);
        byte[] body = list.toByteArray();

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/worldlist.ws", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(body);
            }
        });
        server.start();
    }
}
