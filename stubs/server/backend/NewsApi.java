/*
 * Stand-in for the app's backend, which can't be had: news stories (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.str;

final class NewsApi {

    static void register(StubBackend b) {
        b.route("/admin/api/get_news.php", (req, ex) -> getNews(b, req));
        b.route("/admin/api/post_news.php", (req, ex) -> postNews(b, req));
        b.route("/uploads/", (req, ex) -> {
            JsonObject n = b.find("news", "news_id", ex.getRequestURI().getPath().replaceAll("\\D", ""));
            if (n == null || str(n, "image").isEmpty()) {
                StubBackend.send(ex, 404, "text/plain", "No picture".getBytes(StandardCharsets.UTF_8));
            } else {
                StubBackend.send(ex, 200, "image/png", Base64.getMimeDecoder().decode(str(n, "image")));
            }
            return null;
        });
        b.route("/news/", (req, ex) -> {
            String id = ex.getRequestURI().getPath().substring("/news/".length());
            JsonObject n = b.find("news", "news_id", id);
            if (n == null) {
                StubBackend.send(ex, 404, "text/plain", ("No story " + id).getBytes(StandardCharsets.UTF_8));
            } else {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + esc(str(n, "title")) + "</title></head><body><h1>"
                        + esc(str(n, "title")) + "</h1><p><i>" + esc(str(n, "reported_by")) + ", " + esc(str(n, "posted_date_time"))
                        + "</i></p><p>" + esc(str(n, "description")) + "</p></body></html>";
                StubBackend.send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            }
            return null;
        });
    }

    // GetNewsReq {zone, division} -> GetOffersRes {status, result_array: [ResultArray]}, newest first; status 0 and an
    // empty list when nothing matches. Empty zone or division = any. Stories keep ids: zone = position+1 in the app's
    // "zones", division = flat position+1 over all their divisions ("" none). The answer gives the zone id (NewsFrag
    // names it through lordatraCatsValue) and the division's name (NewsFrag shows it on its tag as it comes and sends
    // it back as the division asked), so a division is matched by id or by name.
    static JsonObject getNews(StubBackend b, JsonObject req) {
        String zone = str(req, "zone");
        String division = str(req, "division");
        List<String> divisions = divisions(b);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("news")) {
            JsonObject n = e.getAsJsonObject();
            String div = str(n, "division");
            String divName = div.isEmpty() ? "" : divisions.get(Integer.parseInt(div) - 1);
            if ((zone.isEmpty() || zone.equals(str(n, "zone")))
                    && (division.isEmpty() || division.equals(div) || division.equalsIgnoreCase(divName))) {
                JsonObject o = StubBackend.pick(n, "news_id", "title", "description", "link", "image_path", "reported_by",
                        "posted_date_time", "zone");
                o.addProperty("division", divName);
                found.add(o);
            }
        }
        found.sort((x, y) -> str(y, "posted_date_time").compareTo(str(x, "posted_date_time")));
        JsonObject res = new JsonObject();
        res.addProperty("status", found.isEmpty() ? 0 : 1);
        JsonArray arr = new JsonArray();
        for (JsonObject o : found) {
            arr.add(o);
        }
        res.add("result_array", arr);
        return res;
    }

    // PostNewsReq {title, description, reported_by, zone, division, link, user_id, send_notification, image_string
    // (Base64 PNG or "")} -> PostNewsRes {status, message "News Posted Successfully"}. The story is stored dated now,
    // so the next get_news.php for its zone lists it first; its picture is served at /uploads/news<id>.png and, with
    // no link given, its page at /news/<id>. An unknown user, or a zone or division not in the app's lists, gets
    // status 0.
    static JsonObject postNews(StubBackend b, JsonObject req) {
        if (b.find("users", "user_id", str(req, "user_id")) == null) {
            return StubBackend.status(0, "User not found");
        }
        if (!inRange(str(req, "zone"), b.lists().getAsJsonArray("zones").size()) || !inRange(str(req, "division"), divisions(b).size())) {
            return StubBackend.status(0, "Unknown zone or division");
        }
        int id = 0;
        for (JsonElement e : b.list("news")) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "news_id")));
        }
        id++;
        JsonObject n = new JsonObject();
        n.addProperty("news_id", id);
        n.addProperty("title", str(req, "title"));
        n.addProperty("description", str(req, "description"));
        n.addProperty("link", str(req, "link").trim().isEmpty() ? b.url() + "/news/" + id : str(req, "link").trim());
        n.addProperty("image", str(req, "image_string"));
        n.addProperty("image_path", str(req, "image_string").isEmpty() ? "" : b.url() + "/uploads/news" + id + ".png");
        n.addProperty("reported_by", str(req, "reported_by"));
        n.addProperty("posted_date_time", StubBackend.now());
        n.addProperty("zone", str(req, "zone"));
        n.addProperty("division", str(req, "division"));
        n.addProperty("user_id", str(req, "user_id"));
        n.addProperty("send_notification", str(req, "send_notification"));
        b.list("news").add(n);
        return StubBackend.status(1, "News Posted Successfully");
    }

    // The app's divisions, all zones' in a row (a division's id is its position+1).
    private static List<String> divisions(StubBackend b) {
        List<String> divisions = new ArrayList<>();
        for (JsonElement z : b.lists().getAsJsonArray("zones")) {
            for (Map.Entry<String, JsonElement> e : z.getAsJsonObject().entrySet()) {
                for (JsonElement d : e.getValue().getAsJsonArray()) {
                    divisions.add(d.getAsString());
                }
            }
        }
        return divisions;
    }

    // "" (none) or an id from 1 to max.
    private static boolean inRange(String id, int max) {
        try {
            return id.isEmpty() || (Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= max);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
