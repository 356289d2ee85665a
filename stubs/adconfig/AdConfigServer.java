/*
 * Stand-in for the ad-config server (the real one can't be had). It answers a POST that carries
 * Basic credentials with the JSON document of ad configs that it was started with; other
 * requests get 405 or 401. Start it on localhost:8089, where ad_api_link points, with
 *   java stubs/adconfig/AdConfigServer.java stubs/ad-config.json
 */
package adconfig;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdConfigServer {
    public static final int PORT = 8089;

    public static HttpServer start(String document) throws IOException {
        byte[] body = document.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (auth == null || !auth.startsWith("Basic ")) {
                exchange.sendResponseHeaders(401, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Files.readString(Path.of(args[0])));
        System.out.println("ad-config stand-in on http://localhost:" + PORT + "/");
    }
}
