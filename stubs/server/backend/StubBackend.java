/*
 * Stand-in for the app's backend, which can't be had: a small working server on 127.0.0.1 with the paths of
 * LordatraAPIsInterface and the JSON names of the app's models. Its state lives in memory, seeded from
 * stubs/server/backend-data.json; the app's own lists (zones, divisions, languages, genres, subtitles) are read from
 * src/main/assets/lordatra_data.json. Both paths are relative to the working directory (the project root).
 * Run by hand: java -cp <classes>:<gson.jar> backend.StubBackend [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class StubBackend {

    /** Answers one request; null means the handler has sent its own (non-JSON) answer. */
    public interface Handler {
        JsonElement handle(JsonObject req, HttpExchange ex) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private JsonObject state;
    private final JsonObject lists;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        reset();
        lists = JsonParser.parseString(read("src/main/assets/lordatra_data.json")).getAsJsonObject();
        server.createContext("/", this::dispatch);
        route("/checkip", (req, ex) -> {
            send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
            return null;
        });
        route("/images/", StubBackend::image);
        ConfigApi.register(this);
        MoviesApi.register(this);
        MoviePagesApi.register(this);
        NewsApi.register(this);
        AccountsApi.register(this);
        ShopApi.register(this);
        NotificationsApi.register(this);
        AdsApi.register(this);
        SurveysApi.register(this);
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public static void main(String[] args) throws Exception {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend at " + b.url());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed: forgets every change made by the calls so far. */
    public synchronized void reset() throws IOException {
        state = JsonParser.parseString(read("stubs/server/backend-data.json").replace("${server}", url())).getAsJsonObject();
    }

    /** The live state (the seed's lists as changed by the calls so far). */
    public synchronized JsonObject state() {
        return state;
    }

    /** A path ending in "/" serves every path under it. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.containsKey(path) ? routes.get(path) : routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            if (h == null) {
                send(ex, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement res = h.handle(body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(), ex);
            if (res != null) {
                send(ex, 200, "application/json; charset=UTF-8", res.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // GET /images/<name>: a plain solid picture, its colour taken from the name.
    private static JsonElement image(JsonObject req, HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (ex.getRequestURI().getPath().hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
        return null;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers for the area classes ----

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    /** The app's data file (assets/lordatra_data.json): the lists whose positions+1 are the ids the app sends. */
    JsonObject lists() {
        return lists;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "2,1" against the app's "languages" (or "genres", "subtitles") list -> "English, Hindi". */
    String names(String list, String ids) {
        JsonArray names = lists.getAsJsonArray(list);
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            int i = id.trim().isEmpty() ? 0 : Integer.parseInt(id.trim());
            if (i >= 1 && i <= names.size()) {
                String n = names.get(i - 1).getAsString();
                sb.append(sb.length() > 0 ? ", " : "").append(Character.toUpperCase(n.charAt(0))).append(n.substring(1));
            }
        }
        return sb.toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** Now as the stored dates are written ("yyyy-MM-dd HH:mm:ss"), so they compare as text. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
