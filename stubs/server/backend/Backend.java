// Stand-in for the app's own server, which can't be had: a small working backend on 127.0.0.1 (a free port).
// The app posts `m/<path>` with a RequestBean envelope {"token","sign","devToken","body":{...}} and reads a
// ResponseData reply {"code":"30000" on success,"message","result"}. Records live in memory (Store), reference
// data comes from seed.json beside this file. Each area registers its endpoints (Home, Accounts, Focus, ...).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Backend {
    public static final String OK = "30000";
    /** The code for a request whose devToken names no session; presenters then log in again. */
    public static final String NOT_LOGGED_IN = "30002";

    /** An endpoint: reads the request, works on the store, returns the reply's result. */
    public interface Endpoint {
        Object handle(Request request) throws Fail;
    }

    /** A refusal: the reply carries this message and a code other than success. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String message) {
            this("30001", message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();
    private final Path uploads;
    private HttpServer server;

    public Backend() throws IOException {
        uploads = Files.createTempDirectory("backend-upload");
        Home.register(this);
        Accounts.register(this);
        Focus.register(this);
        Search.register(this);
        Me.register(this);
        Diseases.register(this);
        Health.register(this);
        DiseaseParts.register(this);
        Doctors.register(this);
    }

    /** How many requests of `m/<path>` have been answered so far. */
    public int served(String path) {
        synchronized (store) {
            return served.getOrDefault(path, 0);
        }
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts listening on 127.0.0.1 and returns the base URL the app's BaseUrl.HOST takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores an uploaded file and returns the name it is served under at GET /upload/. */
    public String saveUpload(String originalName, byte[] data) throws IOException {
        String ext = originalName.contains(".") ? originalName.substring(originalName.lastIndexOf('.')) : "";
        String name = "u" + store.nextId() + ext;
        Files.write(uploads.resolve(name), data);
        return name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/")) {
                Path file = uploads.resolve(path.substring("/upload/".length()).replace("/", ""));
                if (Files.exists(file)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    // a banner's thematic page (thematicImg) is rendered from the seed
                    String page = Pages.render(this, file.getFileName().toString(), null);
                    send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                            (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/client/")) {
                String page = Pages.render(this, path.substring("/client/".length()), exchange.getRequestURI().getQuery());
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Endpoint endpoint = path.startsWith("/m/") ? endpoints.get(path.substring(3)) : null;
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Request request = type != null && type.startsWith("multipart/")
                    ? Request.multipart(this, raw, type)
                    : Request.json(this, raw);
            JsonObject reply = new JsonObject();
            try {
                Object result;
                synchronized (store) {
                    served.merge(path.substring(3), 1, Integer::sum);
                    result = endpoint.handle(request);
                }
                reply.addProperty("code", OK);
                reply.addProperty("message", "成功");
                reply.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            } catch (Fail fail) {
                reply.addProperty("code", fail.code);
                reply.addProperty("message", fail.getMessage());
            }
            System.out.println("[backend] " + path + " -> " + reply.get("code").getAsString());
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }
}
