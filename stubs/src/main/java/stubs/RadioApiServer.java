// Stand-in for the radio API server (and the ad source), run on this machine; see the class comment.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the radio API server, on this machine: serves the categories and stations of radio.json.
 * GET /categories?page&size&clientId (the categories under clientId, the top ones without or with -1),
 * GET /stations?categoryId&count&page (all stations without categoryId), GET /search?query&count&page
 * (names containing the query, any case). Pages count from 1. "{base}" in the data becomes this server's address.
 * It also serves what the stations name: GET /logo/{id}.png, one placeholder image for all, and the streams
 * GET /stream/{id}/{bitrate}, silent audio that, when asked (Icy-MetaData: 1), carries the song title as ICY
 * metadata every 8000 bytes. And it stands in for the ad source: GET /ads names the ad page, GET /ads/page.html.
 */
public final class RadioApiServer extends StubServer {
    private static final int METAINT = 8000;
    private final JsonObject data = new Gson().fromJson(resource("radio.json"), JsonObject.class);

    private RadioApiServer(int port) throws IOException {
        super(port);
        context("/categories", exchange -> {
            Map<String, String> query = query(exchange);
            long parent = Long.parseLong(query.getOrDefault("clientId", "-1"));
            reply(exchange, 200, list("categories", page(data.getAsJsonArray("categories"), query.get("page"), query.get("size"),
                    category -> (category.has("parent") ? category.get("parent").getAsLong() : -1L) == parent)));
        });
        context("/stations", exchange -> {
            Map<String, String> query = query(exchange);
            String category = query.get("categoryId");
            reply(exchange, 200, list("stations", page(stations(exchange), query.get("page"), query.get("count"),
                    station -> category == null || station.getAsJsonArray("categories").contains(new JsonPrimitive(Long.parseLong(category))))));
        });
        context("/search", exchange -> {
            Map<String, String> query = query(exchange);
            String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            reply(exchange, 200, list("stations", page(stations(exchange), query.get("page"), query.get("count"),
                    station -> station.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text))));
        });
        context("/logo/", exchange -> reply(exchange, 200, "image/png", bytes("logo.png")));
        context("/ads", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith(".html")) reply(exchange, 200, "text/html", bytes("ads.html"));
            else reply(exchange, 200, withBase(exchange, "{\"url\":\"{base}ads/page.html\",\"songName\":\"Morning Pop hit\"}"));
        });
        context("/stream/", exchange -> {
            String id = exchange.getRequestURI().getPath().split("/")[2];
            String title = "StreamTitle='Now playing on station " + id + "';";
            byte[] metadata = new byte[(title.length() + 15) / 16 * 16 + 1];
            metadata[0] = (byte) ((metadata.length - 1) / 16);
            System.arraycopy(title.getBytes(StandardCharsets.UTF_8), 0, metadata, 1, title.length());
            boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int block = 0; block < 4; block++) {
                body.write(new byte[METAINT]);
                if (icy) body.write(metadata);
            }
            if (icy) exchange.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
            reply(exchange, 200, "audio/mpeg", body.toByteArray());
        });
    }

    /** Starts the server on the port, on this machine. */
    public static RadioApiServer start(int port) throws IOException {
        return new RadioApiServer(port);
    }

    private JsonArray stations(HttpExchange exchange) {
        return new Gson().fromJson(withBase(exchange, data.getAsJsonArray("stations").toString()), JsonArray.class);
    }

    private static JsonArray page(JsonArray items, String page, String size, Predicate<JsonObject> filter) {
        int count = Integer.parseInt(size), skip = (Integer.parseInt(page) - 1) * count;
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (filter.test(item.getAsJsonObject()) && skip-- <= 0 && result.size() < count) result.add(item);
        }
        return result;
    }

    private static String list(String name, JsonArray items) {
        JsonObject body = new JsonObject();
        body.add(name, items);
        return body.toString();
    }
}
