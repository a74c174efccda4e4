// Stands in for the news API server: serves register, feeds, heads, article and updatePushToken
// under /api/ and the images under /images/, from the data file stubs/server/news.json.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small HTTP server answering the app's API calls.
 */
public class NewsServer {
    /**
     * System property holding the running server and its two maps: Robolectric loads this class
     * anew in each sandbox, while the port is one per JVM.
     */
    private static final String RUNNING = "newsserver.running";

    private final Gson gson = new Gson();
    private final File imagesDir;
    private final JsonArray feeds;
    private final List<JsonObject> heads = new ArrayList<>();
    private final Map<Long, JsonObject> articles = new HashMap<>();
    /**
     * Issued keys by their token, i.e. encryptToken(key).
     */
    private final Map<String, String> keysByToken = new ConcurrentHashMap<>();
    /**
     * Push token of each key.
     */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    private NewsServer(File dataFile) throws IOException {
        imagesDir = new File(dataFile.getParentFile(), "images");
        JsonObject data;
        try (FileReader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        feeds = data.getAsJsonArray("feeds");
        long now = System.currentTimeMillis() / 1000;
        // Each entry yields a head and its article; created_at is the start time minus the age.
        for (JsonElement e : data.getAsJsonArray("heads")) {
            JsonObject item = e.getAsJsonObject();
            long createdAt = now - item.get("age").getAsLong() * 60;
            JsonObject head = new JsonObject();
            JsonObject article = new JsonObject();
            for (String name : new String[]{"id", "head", "feed_id"}) {
                head.add(name, item.get(name));
                article.add(name, item.get(name));
            }
            head.add("description", item.get("description"));
            head.add("thumbnail", item.get("thumbnail"));
            head.addProperty("created_at", createdAt);
            article.add("text_html", item.get("text_html"));
            article.add("link", item.get("link"));
            article.addProperty("created_at", createdAt);
            heads.add(head);
            articles.put(item.get("id").getAsLong(), article);
        }
        heads.sort(Comparator.comparingLong((JsonObject h) -> h.get("created_at").getAsLong()).reversed());
    }

    /**
     * Starts the server once per JVM and returns its port.
     */
    public static synchronized int start() throws IOException {
        Object[] running = (Object[]) System.getProperties().get(RUNNING);
        if (running == null) {
            int port = Integer.getInteger("news.server.port", 8089);
            NewsServer news = new NewsServer(new File(System.getProperty("news.server.data", "stubs/server/news.json")));
            HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
            s.createContext("/api/", news::handleApi);
            s.createContext("/images/", news::handleImage);
            s.start();
            running = new Object[]{s, news.keysByToken, news.pushTokens};
            System.getProperties().put(RUNNING, running);
        }
        return ((HttpServer) running[0]).getAddress().getPort();
    }

    /**
     * For tests: the push token kept for the key behind an app token.
     */
    @SuppressWarnings("unchecked")
    public static String pushTokenOf(String token) {
        Object[] running = (Object[]) System.getProperties().get(RUNNING);
        return ((Map<String, String>) running[2]).get(((Map<String, String>) running[1]).get(token));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("News server on http://localhost:" + start() + "/api/");
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (call.equals("POST /api/register")) {
                // The form (uuid, os, lang, pixel_ratio, bundle, version) only identifies the device.
                String key = UUID.randomUUID().toString().replace("-", "");
                keysByToken.put(encryptToken(key), key);
                JsonObject answer = new JsonObject();
                answer.addProperty("api_key", key);
                send(ex, 200, answer);
                return;
            }
            String key = query.get("token") == null ? null : keysByToken.get(query.get("token"));
            if (key == null) {
                sendError(ex, 403, "invalid token");
            } else if (call.equals("GET /api/feeds")) {
                send(ex, 200, feeds);
            } else if (call.equals("GET /api/heads")) {
                List<String> feedIds = Arrays.asList(query.get("feeds").split(","));
                int limit = Integer.parseInt(query.get("limit"));
                Long timestamp = query.containsKey("timestamp") ? Long.valueOf(query.get("timestamp")) : null;
                JsonArray news = new JsonArray();
                for (JsonObject head : heads) {
                    if (news.size() == limit) break;
                    if (feedIds.contains(head.get("feed_id").getAsString())
                            && (timestamp == null || head.get("created_at").getAsLong() < timestamp))
                        news.add(head);
                }
                JsonObject answer = new JsonObject();
                answer.add("news", news);
                send(ex, 200, answer);
            } else if (call.equals("GET /api/article")) {
                JsonObject article = articles.get(Long.valueOf(query.get("id")));
                if (article == null) sendError(ex, 404, "article not found");
                else send(ex, 200, article);
            } else if (call.equals("POST /api/updatePushToken")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                pushTokens.put(key, parseForm(body).get("gcm_token"));
                ex.sendResponseHeaders(200, -1);
            } else {
                sendError(ex, 404, "unknown call");
            }
        } catch (RuntimeException e) {
            // Missing or malformed parameters
            sendError(ex, 400, "bad request");
        } finally {
            ex.close();
        }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        File file = new File(imagesDir, name);
        if (name.contains("/") || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private void sendError(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        send(ex, code, error);
    }

    private void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /**
     * The token the app sends for a key: the reversed key, hashed with SHA-256, as 64 hex digits.
     */
    private static String encryptToken(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(new StringBuilder(key).reverse().toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
