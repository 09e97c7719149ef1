/*
 * Stand-in for the app's backend, which can't be had: self-service advertising, the prices the "advertise with us"
 * screen reads and the pop-up and layer-slider ads users buy (see StubBackend).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

import static backend.StubBackend.str;

final class AdsApi {

    static void register(StubBackend b) {
        b.route("/admin/api1/get_all.php", (req, ex) -> getAll(b));
        b.route("/admin/api/popup_ad.php", (req, ex) -> post(b, req, "popup_ads", "popup"));
        b.route("/admin/api/layer_slider.php", (req, ex) -> post(b, req, "slider_ads", "slider"));
        b.route("/uploads/ads/", (req, ex) -> {
            String url = b.url() + ex.getRequestURI().getPath();
            JsonObject ad = b.find("popup_ads", "img_url", url);
            ad = ad != null ? ad : b.find("slider_ads", "img_url", url);
            if (ad == null) {
                StubBackend.send(ex, 404, "text/plain", "No picture".getBytes(StandardCharsets.UTF_8));
            } else {
                StubBackend.send(ex, 200, "image/png", Base64.getMimeDecoder().decode(str(ad, "image")));
            }
            return null;
        });
    }

    // LordatraGetAllReq {device_id} -> LordatraGetAllAdsRes: what ads/get.php answers (per-day prices of the seed's
    // "config", running pop-up ads and sliders), with the message the chooser waits for.
    static JsonObject getAll(StubBackend b) {
        JsonObject res = ConfigApi.getAll(b);
        res.addProperty("message", "DataFound");
        return res;
    }

    // LordatraPostPopUpAdReq -> LordatraPostOffersNPromosRes: a known user's paid ad (payment_status "done" with a
    // transaction id) is stored under a new ad_id with no clicks or impressions yet; its picture is served at
    // /uploads/ads/<kind><id>.png. A slider runs no_of_days from start_date; a pop-up ad is bought by clicks or
    // impressions (ppc_ppi of advert_opt), so it runs with no end date (9999-12-31).
    static JsonObject post(StubBackend b, JsonObject req, String list, String kind) {
        if (b.find("users", "user_id", str(req, "user_id")) == null) {
            return StubBackend.status(0, "User not found");
        }
        if (!str(req, "payment_status").equals("done") || str(req, "transaction_id").isEmpty()) {
            return StubBackend.status(0, "Payment not done");
        }
        int id = 0;
        for (JsonElement e : b.list(list)) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "ad_id")));
        }
        id++;
        JsonObject ad = StubBackend.pick(req, "position", "user_id", "start_date", "transaction_id", "referral_no",
                "ppc_ppi", "advert_opt", "no_of_days");
        ad.addProperty("ad_id", "" + id);
        ad.addProperty("img_url", b.url() + "/uploads/ads/" + kind + id + ".png");
        ad.addProperty("image", str(req, "img_string"));
        ad.addProperty("ad_url", str(req, "url"));
        ad.addProperty("end_date", kind.equals("slider")
                ? LocalDate.parse(str(req, "start_date")).plusDays(Integer.parseInt(str(req, "no_of_days")) - 1).toString()
                : "9999-12-31");
        ad.addProperty("clicks", 0);
        ad.addProperty("impressions", 0);
        b.list(list).add(ad);
        return StubBackend.status(1, "Success");
    }
}
