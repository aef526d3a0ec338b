/*
 * Stand-in for the plugin update server, on this machine: GET /plugins lists the APKs of a folder
 * with the versionCode that aapt reads from each, and GET /files/NAME serves one. While the folder
 * can't be read, every answer is 500 Internal Server Error.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PluginServer {
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            File[] files = dir.listFiles((d, name) -> name.endsWith(".apk"));
            String path = exchange.getRequestURI().getPath();
            if (files == null) {
                send(exchange, 500, new byte[0]);
            } else if (path.equals("/plugins")) {
                StringBuilder json = new StringBuilder("{\"data\":[");
                for (File file : files) {
                    json.append(json.length() > 9 ? "," : "").append(String.format("{\"name\":\"%s\",\"version\":%d,\"download\":\"http://%s/files/%s\"}",
                            file.getName(), versionCode(file), exchange.getRequestHeaders().getFirst("Host"), file.getName()));
                }
                send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && new File(dir, path.substring(7)).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(dir, path.substring(7)).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static int versionCode(File apk) throws IOException {
        Process aapt = new ProcessBuilder("aapt", "dump", "badging", apk.getPath()).redirectErrorStream(true).start();
        Matcher matcher = Pattern.compile("versionCode='(\\d+)'").matcher(new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
