package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for the radio API server, on this machine: serves the categories and stations of radio.json.
 * GET /categories?page&size&clientId (the categories under clientId, the top ones without or with -1),
 * GET /stations?categoryId&count&page (all stations without categoryId), GET /search?query&count&page
 * (names containing the query, any case). Pages count from 1. "{base}" in the data becomes this server's address.
 */
public final class RadioApiServer {
    private final JsonObject data;
    private final HttpServer server;
    /** The path and query of each request served, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private RadioApiServer(int port) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(RadioApiServer.class.getResourceAsStream("radio.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/categories", exchange -> {
            Map<String, String> query = query(exchange);
            long parent = Long.parseLong(query.getOrDefault("clientId", "-1"));
            reply(exchange, "categories", page(data.getAsJsonArray("categories"), query.get("page"), query.get("size"),
                    category -> (category.has("parent") ? category.get("parent").getAsLong() : -1L) == parent));
        });
        server.createContext("/stations", exchange -> {
            Map<String, String> query = query(exchange);
            String category = query.get("categoryId");
            reply(exchange, "stations", page(stations(exchange), query.get("page"), query.get("count"),
                    station -> category == null || station.getAsJsonArray("categories").contains(new Gson().toJsonTree(Long.parseLong(category)))));
        });
        server.createContext("/search", exchange -> {
            Map<String, String> query = query(exchange);
            String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            reply(exchange, "stations", page(stations(exchange), query.get("page"), query.get("count"),
                    station -> station.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)));
        });
        server.start();
    }

    /** Starts the server on the port, on this machine. */
    public static RadioApiServer start(int port) throws IOException {
        return new RadioApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray stations(HttpExchange exchange) {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        return new Gson().fromJson(data.getAsJsonArray("stations").toString().replace("{base}", base), JsonArray.class);
    }

    private static JsonArray page(JsonArray items, String page, String size, Predicate<JsonObject> filter) {
        int count = Integer.parseInt(size), skip = (Integer.parseInt(page) - 1) * count;
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (filter.test(item.getAsJsonObject()) && skip-- <= 0 && result.size() < count) result.add(item);
        }
        return result;
    }

    Map<String, String> query(HttpExchange exchange) {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String name, JsonArray items) throws IOException {
        JsonObject body = new JsonObject();
        body.add(name, items);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
