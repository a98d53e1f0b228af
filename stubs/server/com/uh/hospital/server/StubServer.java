package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.uh.hospital.util.AESOperator;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, for the tests and the start only (not a part of the app): an
 * HTTP server on 127.0.0.1 that answers the paths the app's jobs call, each answer computed from
 * the request and the data. The data are tables of JSON rows kept in memory, seeded from
 * seed.json beside this file. Each area has one handler class that registers its paths with
 * {@link #route}; {@link #registerAreas()} calls them.
 */
public final class StubServer {

    private static final String SEED = "stubs/server/com/uh/hospital/server/seed.json";

    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /** One line per area. */
    private static void registerAreas() {
        AccountHandler.register();
        YiLianTiHandler.register();
        BookingHandler.register();
        DynamicHandler.register();
        ProfileHandler.register();
        ConsultHandler.register();
        PatientsHandler.register();
        WeexHandler.register();
        NwzHandler.register();
    }

    /**
     * Starts the server once (per class loader, that is once per Robolectric sandbox) on a free port
     * and points the app at it (the JVM property hospital.server).
     *
     * @return the base URL, http://127.0.0.1:PORT
     */
    public static synchronized String start() {
        if (server == null) {
            registerAreas();
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "StubServer");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("hospital.server", baseUrl);
        return baseUrl;
    }

    /** Drops every change and reloads the seed data. */
    public static synchronized void reset() {
        try {
            File seed = new File(System.getProperty("user.dir"), SEED);
            String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            tables.clear();
            for (Map.Entry<String, JsonElement> table : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                List<JsonObject> rows = table(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + SEED, e);
        }
    }

    /** The stored rows of a table (live; empty when it has none). */
    public static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
    }

    /** The rows of a table whose field has this value. */
    public static List<JsonObject> select(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            JsonElement cell = row.get(field);
            if (value != null && cell != null && !cell.isJsonNull() && value.equals(cell.getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row of a table whose field has this value, or null. */
    public static JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = select(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Registers the handler of a path, as the app sends it (e.g. /Agent_Doctor/app/harsUserinfo/login);
     * a method's name (e.g. PUT) as the path: its requests to every other path.
     */
    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A reply body: {"code": code, "msg": msg}. */
    public static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A rows list as a JSON array. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static void serve(HttpExchange exchange) {
        int status = 200;
        String text;
        try {
            StubRequest request = new StubRequest(exchange);
            Handler handler = routes.getOrDefault(request.path, routes.get(request.method));
            if (handler == null) {
                status = 404;
                text = "no handler for " + request.path;
                System.err.println("StubServer: " + text);
            } else {
                Object answer = handler.handle(request);
                text = answer instanceof String ? (String) answer : envelope(request.head, (JsonElement) answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = String.valueOf(e);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The app's reply envelope: {"head": encrypted head, "body": encrypted body}. */
    private static String envelope(JsonObject head, JsonElement body) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("head", AESOperator.encrypt(head.toString()));
        envelope.addProperty("body", AESOperator.encrypt(body.toString()));
        return envelope.toString();
    }
}
