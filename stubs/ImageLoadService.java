/*
 * Stand-in for the banner web service (service.example) and the media host (media.example), which
 * can't be had here; stubs/hosts points both names at 127.0.0.1. It serves one folder of banner
 * files: a POST to /service.asmx/ImageLoad answers [{"Name":"<file>"}, ..., {"Result":"1"}], or
 * [{"Result":"0"}] when the folder is empty; a GET of /Uploads/banner/<name> answers that file.
 * Run alone: java stubs/ImageLoadService.java FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class ImageLoadService {
    public static void main(String[] args) throws IOException {
        start(new File(args[0]));
    }

    public static HttpServer start(File folder) throws IOException {
        // The app's URLs carry no port, so the stand-in listens on 80.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/service.asmx/ImageLoad", exchange -> {
            String[] names = folder.list();
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("[");
            for (String name : names) {
                json.append("{\"Name\":\"").append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"},");
            }
            json.append(names.length > 0 ? "{\"Result\":\"1\"}]" : "{\"Result\":\"0\"}]");
            send(exchange, 200, json.toString().getBytes("UTF-8"));
        });
        server.createContext("/Uploads/banner/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/Uploads/banner/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
