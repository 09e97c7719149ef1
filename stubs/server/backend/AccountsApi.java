/*
 * Stand-in for the app's backend, which can't be had: user accounts (email sign-up with OTP, login, Google sign-up,
 * mobile number and referral) and a user's payment and watch history (see StubBackend). Users live in the state's
 * "users"; a user without a mobile number is answered with mobile "0", the app's "no number".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.StubBackend.str;

final class AccountsApi {

    private static final Random RANDOM = new Random();

    static void register(StubBackend b) {
        b.route("/admin/api/login.php", (req, ex) -> login(b, req));
        b.route("/admin/api/register.php", (req, ex) -> signup(b, req));
        b.route("/admin/api/user_verification.php", (req, ex) -> verify(b, req));
        b.route("/admin/api/socialsignup.php", (req, ex) -> socialSignup(b, req));
        b.route("/moviesadmin/interface/users/get.php", (req, ex) -> history(b, req));
    }

    // LordatraLoginRequest {email_id, password, device fields} -> LordatraLoginResponse {message "success", user_id,
    // fullname, mobile, email_id, registration_bonus, country, state, city}; the device id (push token) is kept.
    static JsonObject login(StubBackend b, JsonObject req) {
        JsonObject u = byEmail(b, str(req, "email_id"));
        if (u == null) {
            return StubBackend.status(0, "Email id not registered");
        }
        if (str(u, "password").isEmpty() || !str(u, "password").equals(str(req, "password"))) {
            return StubBackend.status(0, "Invalid password");
        }
        if (!str(u, "verified").equals("1")) {
            return StubBackend.status(0, "Please verify your account first");
        }
        keepDevice(u, req);
        JsonObject res = StubBackend.status(1, "success");
        res.addProperty("user_id", str(u, "user_id"));
        res.addProperty("fullname", str(u, "name"));
        res.addProperty("mobile", mobile(u));
        res.add("email_id", u.get("email_id"));
        res.add("registration_bonus", u.get("registration_bonus"));
        res.add("country", u.get("country"));
        res.add("state", u.get("state"));
        res.add("city", u.get("city"));
        return res;
    }

    // LordatraSignupRequest {name, email_id, mob_no, location (the state), pwd, gender, country, city, referral_no} ->
    // LordatraSignupResponse {status, message, user_id}: stores the user unverified with a new OTP, which the answer does
    // not carry (the real backend mails or texts it; here only the state holds it); a user who never verified may sign up
    // again; an e-mail or mobile number of another verified user is refused.
    static JsonObject signup(StubBackend b, JsonObject req) {
        JsonObject u = byEmail(b, str(req, "email_id"));
        if (u != null && str(u, "verified").equals("1")) {
            return StubBackend.status(0, "Email id already registered");
        }
        JsonObject other = byMobile(b, str(req, "mob_no"));
        if (other != null && other != u) {
            return StubBackend.status(0, "Mobile no. already registered");
        }
        if (u == null) {
            u = newUser(b);
        }
        u.addProperty("name", str(req, "name"));
        u.addProperty("email_id", str(req, "email_id"));
        u.addProperty("password", str(req, "pwd"));
        u.addProperty("mobile", str(req, "mob_no"));
        u.addProperty("gender", str(req, "gender"));
        u.addProperty("country", str(req, "country"));
        u.addProperty("state", str(req, "location"));
        u.addProperty("city", str(req, "city"));
        u.addProperty("referral_no", str(req, "referral_no"));
        u.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject res = StubBackend.status(1, "User Added and Otp Send for verification");
        res.addProperty("user_id", str(u, "user_id"));
        return res;
    }

    // LordatraVerifyAPIReq {user_id, referral_no, mob_no, otp} -> {status, message}: activates a user waiting for its OTP
    // when the request carries that OTP ("User Activated"; any other code is refused), or stores the mobile number of an
    // active one ("success"). A mobile number of another user, or a referral number that is no user's mobile number, is
    // refused; a referral sets the registration bonus.
    static JsonObject verify(StubBackend b, JsonObject req) {
        JsonObject u = b.find("users", "user_id", str(req, "user_id"));
        if (u == null) {
            return StubBackend.status(0, "User not found");
        }
        if (!str(u, "verified").equals("1") && !str(u, "otp").equals(str(req, "otp"))) {
            return StubBackend.status(0, "Invalid OTP");
        }
        String mob = str(req, "mob_no");
        String ref = str(req, "referral_no");
        JsonObject other = byMobile(b, mob);
        if (other != null && other != u) {
            return StubBackend.status(0, "Mobile no. already registered");
        }
        JsonObject referrer = byMobile(b, ref);
        if (!ref.isEmpty() && (referrer == null || referrer == u)) {
            return StubBackend.status(0, "Invalid referral no.");
        }
        boolean activates = !str(u, "verified").equals("1");
        if (!activates && mob.isEmpty()) {
            return StubBackend.status(0, "User already verified");
        }
        if (!mob.isEmpty()) {
            u.addProperty("mobile", mob);
        }
        if (!ref.isEmpty()) {
            u.addProperty("referral_no", ref);
            u.addProperty("registration_bonus", "1");
        }
        u.addProperty("verified", "1");
        u.remove("otp");
        return StubBackend.status(1, activates ? "User Activated" : "success");
    }

    // SocialLoginReq {name, email_id, mob_no, is_social, device fields, ip_address} -> SocialLoginRes {message,
    // user_data: UserData}: a new e-mail adds the user ("User Added ", with the space the app compares); a known one is
    // "User Already Registered" (a Google user) or "Email id already used" (an e-mail sign-up).
    static JsonObject socialSignup(StubBackend b, JsonObject req) {
        JsonObject u = byEmail(b, str(req, "email_id"));
        String message;
        if (u == null) {
            u = newUser(b);
            u.addProperty("name", str(req, "name"));
            u.addProperty("email_id", str(req, "email_id"));
            u.addProperty("password", "");
            u.addProperty("mobile", str(req, "mob_no"));
            u.addProperty("is_social", str(req, "is_social"));
            u.addProperty("verified", "1");
            message = "User Added ";
        } else {
            message = str(u, "password").isEmpty() ? "User Already Registered" : "Email id already used";
        }
        keepDevice(u, req);
        u.addProperty("ip_address", str(req, "ip_address"));
        JsonObject data = StubBackend.pick(u, "user_id", "name", "email_id", "registration_bonus", "country", "state", "city");
        data.addProperty("mobile", mobile(u));
        JsonObject res = StubBackend.status(1, message);
        res.add("user_data", data);
        return res;
    }

    // GetProfileHistoryReq {userId, token} -> GetProfileHistoryRes {message, data: [HistoryData]}: the user's
    // "payments" {user_id, movie_id or series_id, amount, country, date}, newest first, then what the user watched
    // ("watching" {userId, type, id}) without paying, latest first, as paid "0".
    static JsonObject history(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        if (b.find("users", "user_id", user) == null) {
            return StubBackend.status(0, "User not found");
        }
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement e : b.list("payments")) {
            if (str(e.getAsJsonObject(), "user_id").equals(user)) {
                paid.add(e.getAsJsonObject());
            }
        }
        paid.sort((x, y) -> str(y, "date").compareTo(str(x, "date")));
        JsonArray data = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : paid) {
            boolean series = !str(p, "series_id").isEmpty();
            JsonObject item = item(b, series ? "series" : "movie", str(p, series ? "series_id" : "movie_id"));
            if (item != null) {
                item.addProperty("country", str(p, "country"));
                item.addProperty("paid", str(p, "amount"));
                item.addProperty("transDate", str(p, "date"));
                data.add(item);
                seen.add(str(item, "seriesType") + str(item, "seriesId"));
            }
        }
        JsonArray watching = b.list("watching");
        for (int i = watching.size() - 1; i >= 0; i--) {
            JsonObject w = watching.get(i).getAsJsonObject();
            JsonObject item = str(w, "userId").equals(user) ? item(b, str(w, "type"), str(w, "id")) : null;
            if (item != null && !seen.contains(str(item, "seriesType") + str(item, "seriesId"))) {
                item.addProperty("country", "");
                item.addProperty("paid", "0");
                item.addProperty("transDate", w.has("date") ? str(w, "date") : StubBackend.now());
                data.add(item);
                seen.add(str(item, "seriesType") + str(item, "seriesId"));
            }
        }
        JsonObject res = StubBackend.status(1, "success");
        res.add("data", data);
        return res;
    }

    private static JsonObject item(StubBackend b, String type, String id) {
        boolean series = type.equals("series");
        JsonObject m = series ? b.find("series", "seriesId", id) : b.find("movies", "MovieId", id);
        if (m == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("seriesId", id);
        item.addProperty("seriesName", str(m, series ? "name" : "Name"));
        item.addProperty("seriesType", type);
        JsonArray thumbs = series ? null : m.getAsJsonArray("MovieThumbnailUrlVertical");
        item.addProperty("thumb", series ? str(m, "seriesThumbnails") : thumbs.size() > 0 ? thumbs.get(0).getAsString() : "");
        return item;
    }

    private static JsonObject newUser(StubBackend b) {
        int id = 0;
        for (JsonElement e : b.list("users")) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "user_id")));
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", "" + (id + 1));
        u.addProperty("registration_bonus", "0");
        u.addProperty("country", "");
        u.addProperty("state", "");
        u.addProperty("city", "");
        u.addProperty("verified", "0");
        b.list("users").add(u);
        return u;
    }

    private static void keepDevice(JsonObject u, JsonObject req) {
        for (String k : new String[]{"device_id", "device_info", "mac_id", "os_version", "device_type", "app_version"}) {
            u.addProperty(k, str(req, k));
        }
    }

    private static JsonObject byEmail(StubBackend b, String email) {
        for (JsonElement e : b.list("users")) {
            if (!email.isEmpty() && str(e.getAsJsonObject(), "email_id").equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byMobile(StubBackend b, String mobile) {
        for (JsonElement e : b.list("users")) {
            if (!mobile.isEmpty() && str(e.getAsJsonObject(), "mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String mobile(JsonObject u) {
        return str(u, "mobile").isEmpty() ? "0" : str(u, "mobile");
    }
}
