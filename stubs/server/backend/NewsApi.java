/*
 * Stand-in for the app's backend, which can't be had: news stories (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.str;

final class NewsApi {

    static void register(StubBackend b) {
        b.route("/admin/api/get_news.php", (req, ex) -> getNews(b, req));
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
        List<String> divisions = new ArrayList<>();
        for (JsonElement z : b.lists().getAsJsonArray("zones")) {
            for (Map.Entry<String, JsonElement> e : z.getAsJsonObject().entrySet()) {
                for (JsonElement d : e.getValue().getAsJsonArray()) {
                    divisions.add(d.getAsString());
                }
            }
        }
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

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
