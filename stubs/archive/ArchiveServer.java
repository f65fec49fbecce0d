/*
 * ArchiveServer: a plain stand-in for the game's crossword archive server, which is not
 * available here. It serves the archive files stored beside it: every stubs/archive/*.json
 * is answered for GET /crosswordapi/crosswords/archive.json?tag=<file name without .json>.
 *
 * Run from the repo root: java stubs/archive/ArchiveServer.java [port]
 * (default port 18080; port 0 picks any free port).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ArchiveServer {

    private static final Map<String, String> ARCHIVES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("stubs/archive"), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                ARCHIVES.put(name.substring(0, name.length() - ".json".length()), Files.readString(file));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/crosswordapi/crosswords/archive.json", ArchiveServer::handle);
        server.start();
        System.out.println("ArchiveServer listening on 127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String tag = null;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("tag=")) {
                    tag = pair.substring("tag=".length());
                }
            }
        }
        String body = tag == null ? null : ARCHIVES.get(tag);
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = "{\"status\":\"error\"}";
        }
        System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
