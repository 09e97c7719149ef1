/*
 * Stand-in for the app's backend, which can't be had: the app configuration, house ads and their click and
 * impression counts (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.StubBackend.str;

final class ConfigApi {

    static void register(StubBackend b) {
        b.route("/moviesadmin/interface/ads/get.php", (req, ex) -> getAll(b));
        b.route("/admin/api1/post_ppc_ppi.php", (req, ex) -> postPpcPpi(b, req));
        b.route("/api/post_ppc.php", (req, ex) -> postPpc(b, req));
    }

    // LordatraGetAllReq {device_id} -> LordatraGetAllAdsRes: the configuration, the pop-up ads running today
    // ("records") and the layer sliders running today ("slider_array1").
    static JsonObject getAll(StubBackend b) {
        JsonObject res = b.state().getAsJsonObject("config").deepCopy();
        res.addProperty("status", 1);
        res.addProperty("message", "success");
        res.add("records", running(b.list("popup_ads"), "ad_id", "img_url", "ad_url", "position"));
        res.add("slider_array1", running(b.list("slider_ads"), "img_url", "ad_url"));
        return res;
    }

    private static JsonArray running(JsonArray ads, String... keys) {
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : ads) {
            JsonObject ad = e.getAsJsonObject();
            if (str(ad, "start_date").compareTo(today) <= 0 && str(ad, "end_date").compareTo(today) >= 0) {
                out.add(StubBackend.pick(ad, keys));
            }
        }
        return out;
    }

    // PostPPCPPIReq {ad_id, advert_opt: "1" a click, "2" an impression (the ad shown and closed)} ->
    // LordatraGetAllAdsRes {status, message}: counts it on the pop-up ad; an unknown ad or option gets status 0.
    static JsonObject postPpcPpi(StubBackend b, JsonObject req) {
        JsonObject ad = b.find("popup_ads", "ad_id", str(req, "ad_id"));
        String opt = str(req, "advert_opt");
        String counter = opt.equals("1") ? "clicks" : opt.equals("2") ? "impressions" : null;
        if (ad == null) {
            return StubBackend.status(0, "No such ad");
        }
        if (counter == null) {
            return StubBackend.status(0, "Unknown advert_opt");
        }
        ad.addProperty(counter, ad.get(counter).getAsInt() + 1);
        return StubBackend.status(1, counter.equals("clicks") ? "Click counted" : "Impression counted");
    }

    // PostPPCPPIReq {ad_id, type "0" a click} -> PostPPCRes {status, message}: counts a click on the layer-slider or
    // pop-up ad of that id; an unknown ad or type gets status 0.
    static JsonObject postPpc(StubBackend b, JsonObject req) {
        JsonObject ad = b.find("slider_ads", "ad_id", str(req, "ad_id"));
        ad = ad != null ? ad : b.find("popup_ads", "ad_id", str(req, "ad_id"));
        if (ad == null || !str(req, "type").equals("0")) {
            return StubBackend.status(0, ad == null ? "No such ad" : "Unknown type");
        }
        ad.addProperty("clicks", ad.get("clicks").getAsInt() + 1);
        return StubBackend.status(1, "Click counted");
    }
}
