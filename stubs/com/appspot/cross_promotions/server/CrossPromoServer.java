// Working replacement for the cross-promotion server: answers the crosspromo/v2 API on 127.0.0.1 from the apps and cross-promotions in crosspromo-data.json and keeps the click events it is sent.
package com.appspot.cross_promotions.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Serves the paths the generated CrossPromotionsAPI clients call under _ah/api/crosspromo/v2/,
 * and each app's icon under icons/. Start it, then point the clients at {@link #getRootUrl()}
 * through the system property crosspromo.rootUrl.
 */
public class CrossPromoServer {

    /** The data file, relative to the project directory the build and the tests run in. */
    public static final String DATA_FILE = "stubs/com/appspot/cross_promotions/server/crosspromo-data.json";
    private static final String API_PATH = "/_ah/api/crosspromo/v2/";
    private static final String ICON_PATH = "/icons/";

    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> clicks = new CopyOnWriteArrayList<Map<String, String>>();
    private final Gson gson = new Gson();

    private CrossPromoServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Loads the data file and starts serving on a free port of 127.0.0.1. */
    public static CrossPromoServer start() throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(DATA_FILE), "UTF-8");
        try {
            return new CrossPromoServer(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    /** The root URL to give the clients' Builder, e.g. http://127.0.0.1:40123/_ah/api/ */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/api/";
    }

    /** The click events received so far, each the fields of the AppClickRequest sent. */
    public List<Map<String, String>> getClicks() {
        return new ArrayList<Map<String, String>>(clicks);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.startsWith(ICON_PATH) && path.endsWith(".png") && method.equals("GET")) {
            JsonObject app = find("apps", "name", path.substring(ICON_PATH.length(), path.length() - 4), null, null);
            if (app != null && app.has("icon")) {
                send(exchange, 200, "image/png", Base64.getDecoder().decode(app.get("icon").getAsString()));
                return;
            }
        } else if (path.startsWith(API_PATH)) {
            String[] segments = path.substring(API_PATH.length()).split("/");
            JsonElement result = null;
            if (method.equals("GET") && segments.length == 3 && segments[0].equals("takeCrossPromoMetadataForApp")) {
                result = crossPromo(find("crossPromos", "appName", segments[1], "typeCode", segments[2]), false);
            } else if (method.equals("GET") && segments.length == 3 && segments[0].equals("takeCrossPromoForApp")) {
                result = crossPromo(find("crossPromos", "appName", segments[1], "typeCode", segments[2]), true);
            } else if (method.equals("GET") && segments.length == 1 && segments[0].equals("takeCrossPromoDefault")) {
                result = crossPromo(find("crossPromos", "defaultCrossPromo", "true", null, null), true);
            } else if ((method.equals("GET") || method.equals("POST")) && segments.length == 2 && segments[0].equals("takeAppByName")) {
                result = app(find("apps", "name", segments[1], null, null));
            } else if (method.equals("GET") && segments.length == 1 && segments[0].equals("takeAppsAll")) {
                JsonArray items = new JsonArray();
                for (JsonElement app : data.getAsJsonArray("apps")) {
                    items.add(app(app.getAsJsonObject()));
                }
                JsonObject collection = new JsonObject();
                collection.add("items", items);
                result = collection;
            } else if (method.equals("POST") && segments.length == 1 && segments[0].equals("saveClickEvent")) {
                InputStream in = exchange.getRequestBody();
                if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    in = new GZIPInputStream(in);
                }
                Map<String, String> click = gson.fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<Map<String, String>>() {}.getType());
                clicks.add(click);
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            if (result != null) {
                send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(result).getBytes("UTF-8"));
                return;
            }
        }
        send(exchange, 404, "application/json; charset=UTF-8",
                ("{\"error\":{\"code\":404,\"message\":\"Not found: " + path + "\"}}").getBytes("UTF-8"));
    }

    /** The first entry of the named list whose fields match the given values (the second pair may be null). */
    private JsonObject find(String list, String field, String value, String field2, String value2) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has(field) && entry.get(field).getAsString().equals(value)
                    && (field2 == null || entry.has(field2) && entry.get(field2).getAsString().equals(value2))) {
                return entry;
            }
        }
        return null;
    }

    /** An app as the API gives it: its icon as a URL on this server. */
    private JsonObject app(JsonObject stored) {
        if (stored == null) {
            return null;
        }
        JsonObject app = stored.deepCopy();
        app.remove("icon");
        if (stored.has("icon")) {
            app.addProperty("previewImageURL", "http://127.0.0.1:" + server.getAddress().getPort()
                    + ICON_PATH + stored.get("name").getAsString() + ".png");
        }
        return app;
    }

    /** A cross-promotion with its key, and its promotions with their apps unless only the metadata is asked for. */
    private JsonObject crossPromo(JsonObject stored, boolean withPromotions) {
        if (stored == null) {
            return null;
        }
        JsonObject crossPromo = stored.deepCopy();
        JsonObject key = new JsonObject();
        key.addProperty("kind", "CrossPromo");
        key.addProperty("name", stored.get("keyString").getAsString());
        crossPromo.add("key", key);
        crossPromo.remove("appPromotions");
        if (withPromotions) {
            JsonArray promotions = new JsonArray();
            for (JsonElement e : stored.getAsJsonArray("appPromotions")) {
                JsonObject promotion = e.getAsJsonObject().deepCopy();
                promotion.add("app", app(find("apps", "name", promotion.remove("appName").getAsString(), null, null)));
                promotions.add(promotion);
            }
            crossPromo.add("appPromotions", promotions);
        }
        return crossPromo;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
