/*
 * Stand-in for the more-app server (a server of the app's maker, not rebuilt): answers ApiService's
 * getListMoreApp on loopback from a JSON data file. Start: see README.
 */
package com.bazooka.networklibs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : "stubs/more-app-server.json";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/moreapp", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get(dataFile));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("More-app server on http://127.0.0.1:" + port + "/ serving " + dataFile);
    }
}
