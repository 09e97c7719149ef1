/*
 * Stand-in for the app's backend, which can't be had: the notifications list (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.StubBackend.str;

final class NotificationsApi {

    static void register(StubBackend b) {
        b.route("/admin/api/get_notification.php", (req, ex) -> getNotifications(b));
    }

    // GET -> GetNotifRes {status, result_array: [NotifArray]}, newest first; status 0 and an empty list when there are none.
    static JsonObject getNotifications(StubBackend b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("notifications")) {
            found.add(StubBackend.pick(e.getAsJsonObject(), "news_id", "title", "description", "image_path", "linked_url", "type",
                    "posted_date_time", "reported_by"));
        }
        found.sort((x, y) -> str(y, "posted_date_time").compareTo(str(x, "posted_date_time")));
        JsonArray arr = new JsonArray();
        found.forEach(arr::add);
        JsonObject res = new JsonObject();
        res.addProperty("status", found.isEmpty() ? 0 : 1);
        res.add("result_array", arr);
        return res;
    }
}
