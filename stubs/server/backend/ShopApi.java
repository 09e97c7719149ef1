/*
 * Stand-in for the app's backend, which can't be had: the gift (rakhi) shop, its stock and its orders (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.StubBackend.str;

final class ShopApi {

    static void register(StubBackend b) {
        b.route("/admin/api/get_rakhi.php", (req, ex) -> getRakhi(b));
        b.route("/admin/api/rakhi_details.php", (req, ex) -> rakhiDetails(b, req));
        b.route("/api/checkout_rakhi.php", (req, ex) -> checkout(b, req));
    }

    // GET -> GetRakhiListRes {status, message "DataFound", rakhi_array: [RakhiArray]}: the gifts whose sale has not
    // ended (an empty list when none).
    static JsonObject getRakhi(StubBackend b) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : b.list("rakhis")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "end_date").compareTo(StubBackend.now()) >= 0) {
                JsonObject o = StubBackend.pick(g, "rakhi_name", "heading", "nod", "images");
                o.addProperty("rakhi_id", str(g, "id"));
                o.addProperty("start_date_time", str(g, "start_date"));
                o.addProperty("end_date_time", str(g, "end_date"));
                arr.add(o);
            }
        }
        JsonObject res = StubBackend.status(arr.size() > 0 ? 1 : 0, "DataFound");
        res.add("rakhi_array", arr);
        return res;
    }

    // GetRakhiDetailsReq {rakhi_id, user_id} -> GetRakhiDetailsRes {status, message, user_data (when the user is
    // known), rakhi_array: RakhiArray1}.
    static JsonObject rakhiDetails(StubBackend b, JsonObject req) {
        JsonObject g = b.find("rakhis", "id", str(req, "rakhi_id"));
        if (g == null) {
            return StubBackend.status(0, "No Gift Found");
        }
        JsonObject res = StubBackend.status(1, "DataFound");
        JsonObject user = b.state().has("users") ? b.find("users", "user_id", str(req, "user_id")) : null;
        if (user != null) {
            res.add("user_data", StubBackend.pick(user, "user_id", "name", "mobile", "email_id", "country", "state", "city"));
        }
        JsonObject gift = g.deepCopy();
        gift.remove("images");
        res.add("rakhi_array", gift);
        return res;
    }

    // RakhiCheckOutReq {user_id, grand_total, txn_id, sp_type, cart_array, sender_address, delivery_address} ->
    // CheckOutRes {message "DataFound", order_id}: the order is kept in "orders" and each gift's stock lowered;
    // an unknown gift or a quantity beyond the stock refuses the whole order.
    static JsonObject checkout(StubBackend b, JsonObject req) {
        JsonArray cart = req.has("cart_array") ? req.getAsJsonArray("cart_array") : new JsonArray();
        if (cart.size() == 0) {
            return StubBackend.status(0, "Cart is empty");
        }
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = b.find("rakhis", "id", str(item, "product_id"));
            if (g == null) {
                return StubBackend.status(0, "No Gift Found");
            }
            if (Integer.parseInt(str(item, "qty")) > g.get("available_qty").getAsInt()) {
                return StubBackend.status(0, "Only " + g.get("available_qty").getAsInt() + " left in stock");
            }
        }
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = b.find("rakhis", "id", str(item, "product_id"));
            g.addProperty("available_qty", g.get("available_qty").getAsInt() - Integer.parseInt(str(item, "qty")));
        }
        String orderId = String.valueOf(1001 + b.list("orders").size());
        JsonObject order = req.deepCopy();
        order.addProperty("order_id", orderId);
        order.addProperty("order_date", StubBackend.now());
        b.list("orders").add(order);
        JsonObject res = StubBackend.status(1, "DataFound");
        res.addProperty("order_id", orderId);
        return res;
    }
}
