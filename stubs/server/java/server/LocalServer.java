/*
 * Local stand-in for the app's book, log and ad servers, which can't be reached from here.
 * A small HTTP server on 127.0.0.1 that computes each answer from its own data file
 * (books.json: books of both genders in several categories, each with a few chapters).
 * The system property fanxing.server points the app's base URLs at it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class LocalServer {

    public static final String PROPERTY = "fanxing.server";

    private static LocalServer shared;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, int[]> failures = new HashMap<>();

    /**
     * The one server of this JVM, started at a free port on first use; the app's base URLs point
     * at it from then on.
     */
    public static synchronized LocalServer shared() {
        if (shared == null) {
            try {
                shared = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    private LocalServer() throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/books.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        routeLogs();
        CategoryRoutes.add(this);
        SearchRoutes.add(this);
        AdRoutes.add(this);
        ShopRoutes.add(this);
        RankingRoutes.add(this);
        BookRoutes.add(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Every request served so far, as "path?params", in order.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The next times requests to path are answered with an error (code 500, no data) sent with
     * this HTTP status.
     */
    public synchronized void failNext(String path, int status, int times) {
        failures.put(path, new int[]{status, times});
    }

    private synchronized int[] takeFailure(String path) {
        int[] failure = failures.get(path);
        if (failure == null || failure[1] == 0) {
            return null;
        }
        failure[1]--;
        return failure;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String key = path.replaceAll("/+$", "");
        int[] failure = takeFailure(key);
        requests.add(path + "?" + params);
        Function<Map<String, String>, Object> route = routes.get(key);
        int status = failure != null ? failure[0] : route == null ? 404 : 200;
        Object answer = failure != null ? error(500, "failed")
                : route == null ? error(404, "no such path " + path) : route.apply(params);
        // An answer of bytes is a picture and a string is a web page, each sent as it is; any other
        // answer is sent as JSON.
        byte[] out;
        String contentType;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            contentType = "image/png";
        } else if (answer instanceof String) {
            out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else {
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String field, JsonElement value) {
        JsonObject o = error(200, "ok");
        if (field != null) {
            o.add(field, value);
        }
        return o;
    }

    void route(String path, Function<Map<String, String>, Object> answer) {
        routes.put(path, answer);
    }

    /**
     * A book's cover: the one placeholder picture, under the uploads path that the app's real
     * covers have.
     */
    String cover(JsonObject book) {
        return url() + "/uploads/cover.png?bid=" + book.get("bid").getAsString();
    }

    /**
     * The entries of the data file's books or categories that belong to one gender, in file order.
     */
    static List<JsonObject> ofGender(JsonArray entries, String gender) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : entries) {
            if (e.getAsJsonObject().get("gender").getAsString().equals(gender)) {
                of.add(e.getAsJsonObject());
            }
        }
        return of;
    }

    /**
     * A copy of books, highest first by the measure.
     */
    static List<JsonObject> ranked(List<JsonObject> books, String measure) {
        List<JsonObject> sorted = new ArrayList<>(books);
        sorted.sort(Comparator.comparingDouble((JsonObject b) -> b.get(measure).getAsDouble()).reversed());
        return sorted;
    }

    /**
     * The name of a category of the data file, "" for an unknown one.
     */
    String catename(String cid) {
        for (JsonElement e : categories()) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /**
     * A data-file book as the app's BookDetailModel reads it (all its fields but id are strings),
     * with its category's name, its last chapter and its cover.
     */
    JsonObject detail(JsonObject book) {
        JsonObject d = new JsonObject();
        d.addProperty("id", book.get("bid").getAsLong());
        for (String field : new String[]{"bid", "title", "author", "description", "cid", "wordcount",
                "isserial", "click", "score"}) {
            d.addProperty(field, book.get(field).getAsString());
        }
        d.addProperty("retentionrate", book.get("retention").getAsString());
        d.addProperty("catename", catename(book.get("cid").getAsString()));
        JsonArray chapters = book.getAsJsonArray("chapters");
        d.addProperty("lastchapter", String.valueOf(chapters.size()));
        d.addProperty("lastchaptertitle", chapters.get(chapters.size() - 1).getAsJsonObject().get("title").getAsString());
        d.addProperty("thumb", cover(book));
        return d;
    }

    JsonArray books() {
        return data.getAsJsonArray("books");
    }

    JsonArray categories() {
        return data.getAsJsonArray("categories");
    }

    /**
     * The log endpoints only record the call: the app ignores their answers.
     */
    private void routeLogs() {
        for (String path : new String[]{"/v2/log/fo", "/v2/log/active", "/v2/log/firstopen", "/log",
                "/server/v3/openlog", "/server/v3/share"}) {
            route(path, p -> ok(null, null));
        }
    }
}
