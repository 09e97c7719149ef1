/*
 * Stand-in for the app's backend, which can't be had: the movie, series and video pages (details, the user's like and
 * payment, views and watching-now counts, credits; see StubBackend). A user's likes are kept in "likes" {user_id,
 * movie_id or series_id}, payments in "payments" {user_id, movie_id or series_id, season_no, amount, country, date},
 * what a user watches in "watching" {userId, type, id, date}, ratings in "ratings" and shares in "shares"; a title
 * counts its viewers in "watching_now" (a video in "watchingNow", its views in "views").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.StubBackend.str;

final class MoviePagesApi {

    static void register(StubBackend b) {
        b.route("/moviesadmin/interface/movies/details.php", (req, ex) -> movieDetails(b, req));
        b.route("/moviesadmin/api/get_like.php", (req, ex) -> getLike(b, req));
        b.route("/moviesadmin/api/get_payment.php", (req, ex) -> getPayment(b, req));
        b.route("/moviesadmin/api/add_view.php", (req, ex) -> addView(b, req));
        b.route("/moviesadmin/api/decrease_watching.php", (req, ex) -> decreaseWatching(b, req));
        b.route("/moviesadmin/interface/movies/credits.php", (req, ex) -> movieCredits(b, req));
        b.route("/moviesadmin/interface/series/details.php", (req, ex) -> seriesDetails(b, req));
        b.route("/moviesadmin/interface/series/updateLikes.php", (req, ex) -> seriesLike(b, req));
        b.route("/moviesadmin/interface/series/credits.php", (req, ex) -> seriesCredits(b, req));
        b.route("/moviesadmin/interface/series/insertPayment.php", (req, ex) -> seriesPayment(b, req));
        b.route("/moviesadmin/interface/videos/insertView.php", (req, ex) -> videoView(b, req, 1));
        b.route("/moviesadmin/interface/videos/updateWatchingNow.php", (req, ex) -> videoView(b, req, -1));
        b.route("/moviesadmin/interface/movies/updateRatings.php", (req, ex) -> rate(b, req, "movies", "movieId", "MovieId"));
        b.route("/moviesadmin/interface/series/updateRatings.php", (req, ex) -> rate(b, req, "series", "seriesId", "seriesId"));
        b.route("/moviesadmin/interface/movies/updateShare.php", (req, ex) -> share(b, req, "movies", "movieId", "MovieId"));
        b.route("/moviesadmin/interface/series/updateShare.php", (req, ex) -> share(b, req, "series", "seriesId", "seriesId"));
    }

    // GetMovieDetailsReq {userId, movieId} -> MovieDetailsRes {status, records: [Record]}: the stored movie with its
    // language, genre and subtitle names, whether the user likes it and how many are watching it now.
    static JsonObject movieDetails(StubBackend b, JsonObject req) {
        JsonObject m = b.find("movies", "MovieId", str(req, "movieId"));
        if (m == null) {
            return StubBackend.status(0, "No records found");
        }
        JsonObject r = m.deepCopy();
        r.remove("credits");
        r.addProperty("FilmLanguage", b.names("languages", str(m, "FilmLanguageId")));
        r.addProperty("FilmGenre", b.names("genres", str(m, "FilmGenreId")));
        r.addProperty("FilmSubtitle", b.names("subtitles", str(m, "FilmSubTitleId")));
        r.addProperty("islike", find(b, "likes", str(req, "userId"), "movie_id", str(m, "MovieId")) != null ? 1 : 0);
        r.addProperty("watching_now", count(m, "watching_now"));
        JsonObject res = StubBackend.status(1, "success");
        JsonArray records = new JsonArray();
        records.add(r);
        res.add("records", records);
        return res;
    }

    // GetLikeReq {user_id, movie_id} -> GetLikeRes {status}: 1 when the user likes the movie, else 0.
    static JsonObject getLike(StubBackend b, JsonObject req) {
        boolean liked = find(b, "likes", str(req, "user_id"), "movie_id", str(req, "movie_id")) != null;
        return StubBackend.status(liked ? 1 : 0, liked ? "liked" : "not liked");
    }

    // GetPayStatusReq {user_id, movie_id} -> GetPayStatusRes {status 1, data "true" | "false"}: has the user paid (a
    // movie priced 0 is free).
    static JsonObject getPayment(StubBackend b, JsonObject req) {
        JsonObject res = StubBackend.status(1, "success");
        res.addProperty("data", "" + paid(b, str(req, "user_id"), b.find("movies", "MovieId", str(req, "movie_id"))));
        return res;
    }

    // UpdatePayStatusReq {user_id, movie_id, amount, country, is_payment} -> UpdatePayStatusRes {status}: is_payment 1
    // stores the payment; a view of a movie the user has not paid for (nor free) is refused. The view puts the movie
    // last in the user's "watching" and counts one more watching it now.
    static JsonObject addView(StubBackend b, JsonObject req) {
        String user = str(req, "user_id");
        JsonObject m = b.find("movies", "MovieId", str(req, "movie_id"));
        if (m == null || user.isEmpty()) {
            return StubBackend.status(0, "No such movie or user");
        }
        if (str(req, "is_payment").equals("1")) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", user);
            p.addProperty("movie_id", str(m, "MovieId"));
            p.addProperty("amount", str(req, "amount"));
            p.addProperty("country", str(req, "country"));
            p.addProperty("date", StubBackend.now());
            b.list("payments").add(p);
        } else if (!paid(b, user, m)) {
            return StubBackend.status(0, "Payment required");
        }
        for (JsonElement e : b.list("watching")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "userId").equals(user) && str(w, "type").equals("movie") && str(w, "id").equals(str(m, "MovieId"))) {
                b.list("watching").remove(e);
                break;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("userId", user);
        w.addProperty("type", "movie");
        w.addProperty("id", str(m, "MovieId"));
        w.addProperty("date", StubBackend.now());
        b.list("watching").add(w);
        m.addProperty("watching_now", count(m, "watching_now") + 1);
        return StubBackend.status(1, "View added");
    }

    // UpdatePayStatusReq {user_id, movie_id} -> UpdatePayStatusRes {status}: one fewer watching the movie now.
    static JsonObject decreaseWatching(StubBackend b, JsonObject req) {
        JsonObject m = b.find("movies", "MovieId", str(req, "movie_id"));
        if (m == null) {
            return StubBackend.status(0, "No such movie");
        }
        m.addProperty("watching_now", Math.max(0, count(m, "watching_now") - 1));
        return StubBackend.status(1, "success");
    }

    // GetMovieMoreReq {movieId} -> {status, records: {storyline, "<role>": [name, ...], ...}}.
    static JsonObject movieCredits(StubBackend b, JsonObject req) {
        JsonObject m = b.find("movies", "MovieId", str(req, "movieId"));
        if (m == null) {
            return StubBackend.status(0, "No records found");
        }
        JsonObject res = StubBackend.status(1, "success");
        res.add("records", m.get("credits").deepCopy());
        return res;
    }

    // GetMovieMoreReq {seriesId} -> {status, records: {description, credits: {"<role>": [name, ...], ...}}}.
    static JsonObject seriesCredits(StubBackend b, JsonObject req) {
        JsonObject s = b.find("series", "seriesId", str(req, "seriesId"));
        if (s == null) {
            return StubBackend.status(0, "No records found");
        }
        JsonObject res = StubBackend.status(1, "success");
        res.add("records", StubBackend.pick(s, "description", "credits"));
        return res;
    }

    // GeeSeriesDetailsReq {userId, seriesId} -> GetSeriesDetails {status, records: [Season]}: each season with the
    // series' id, likes and season count, whether the user likes the series (isLike 1) and paid for the season (isPaid).
    static JsonObject seriesDetails(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = b.find("series", "seriesId", str(req, "seriesId"));
        if (s == null) {
            return StubBackend.status(0, "No records found");
        }
        JsonArray seasons = s.getAsJsonArray("seasons"), records = new JsonArray();
        for (JsonElement e : seasons) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("seriesId", str(s, "seriesId"));
            r.addProperty("likes", str(s, "likes"));
            r.addProperty("totalSeason", "" + seasons.size());
            r.addProperty("isLike", find(b, "likes", user, "series_id", str(s, "seriesId")) != null ? 1 : 0);
            r.addProperty("isPaid", seasonPaid(b, user, str(s, "seriesId"), str(r, "seasonNo")) ? "1" : "0");
            records.add(r);
        }
        JsonObject res = StubBackend.status(1, "success");
        res.add("records", records);
        return res;
    }

    // SetSeriesLikeReq {userId, seriesId, isLike "1" | "0"} -> SetLikeRes {status, msg "liked" | "unliked"}: keeps the
    // user's like in "likes" {user_id, series_id}; the series' likes move only when that changes.
    static JsonObject seriesLike(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = b.find("series", "seriesId", str(req, "seriesId"));
        if (s == null || user.isEmpty()) {
            return StubBackend.status(0, "No such series or user");
        }
        JsonObject like = find(b, "likes", user, "series_id", str(s, "seriesId"));
        boolean likes = str(req, "isLike").equals("1");
        if (likes && like == null) {
            like = new JsonObject();
            like.addProperty("user_id", user);
            like.addProperty("series_id", str(s, "seriesId"));
            b.list("likes").add(like);
            s.addProperty("likes", "" + (Integer.parseInt(str(s, "likes")) + 1));
        } else if (!likes && like != null) {
            b.list("likes").remove(like);
            s.addProperty("likes", "" + (Integer.parseInt(str(s, "likes")) - 1));
        }
        JsonObject res = new JsonObject();
        res.addProperty("status", 1);
        res.addProperty("msg", likes ? "liked" : "unliked");
        return res;
    }

    // UpdateSeriesPayReq {userId, seriesId, seasonNo, amount} -> UpdatePayStatusRes {status}: stores the payment for
    // the season (in rupees, as the app charges).
    static JsonObject seriesPayment(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = b.find("series", "seriesId", str(req, "seriesId"));
        if (s == null || user.isEmpty()) {
            return StubBackend.status(0, "No such series or user");
        }
        for (JsonElement e : s.getAsJsonArray("seasons")) {
            if (str(e.getAsJsonObject(), "seasonNo").equals(str(req, "seasonNo"))) {
                if (!seasonPaid(b, user, str(s, "seriesId"), str(req, "seasonNo"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("user_id", user);
                    p.addProperty("series_id", str(s, "seriesId"));
                    p.addProperty("season_no", str(req, "seasonNo"));
                    p.addProperty("amount", str(req, "amount"));
                    p.addProperty("country", "India");
                    p.addProperty("date", StubBackend.now());
                    b.list("payments").add(p);
                }
                return StubBackend.status(1, "Payment added");
            }
        }
        return StubBackend.status(0, "No such season");
    }

    // InsertViewReq {userId, videoId} -> {status, message}: opening (by +1) counts a view and one more watching now,
    // leaving (by -1) one fewer watching now.
    static JsonObject videoView(StubBackend b, JsonObject req, int by) {
        JsonObject v = b.find("videos", "videoId", str(req, "videoId"));
        if (v == null) {
            return StubBackend.status(0, "No such video");
        }
        if (by > 0) {
            v.addProperty("views", count(v, "views") + 1);
        }
        v.addProperty("watchingNow", Math.max(0, count(v, "watchingNow") + by));
        return StubBackend.status(1, "success");
    }

    // UpdateRatingReq {userId, movieId or seriesId, rating} -> UpdateRatingRes {status, message}: keeps the user's
    // latest rating of the title in "ratings" {user_id, movie_id or series_id, rating} and answers the title's average.
    static JsonObject rate(StubBackend b, JsonObject req, String list, String reqKey, String idKey) {
        String user = str(req, "userId"), key = reqKey.equals("movieId") ? "movie_id" : "series_id";
        if (b.find(list, idKey, str(req, reqKey)) == null || user.isEmpty() || str(req, "rating").isEmpty()) {
            return StubBackend.status(0, "No such title, user or rating");
        }
        JsonObject r = find(b, "ratings", user, key, str(req, reqKey));
        if (r == null) {
            r = new JsonObject();
            r.addProperty("user_id", user);
            r.addProperty(key, str(req, reqKey));
            b.list("ratings").add(r);
        }
        r.addProperty("rating", Integer.parseInt(str(req, "rating")));
        int sum = 0, n = 0;
        for (JsonElement e : b.list("ratings")) {
            if (str(e.getAsJsonObject(), key).equals(str(req, reqKey))) {
                sum += e.getAsJsonObject().get("rating").getAsInt();
                n++;
            }
        }
        return StubBackend.status(1, String.format("Thanks for rating! Rated %.1f by %d", sum / (double) n, n));
    }

    // UpdateSharingReq {userId, movieId or seriesId} -> UpdateRatingRes {status, message}: adds the share to "shares"
    // {user_id, movie_id or series_id} and answers how often the user has shared the title.
    static JsonObject share(StubBackend b, JsonObject req, String list, String reqKey, String idKey) {
        String user = str(req, "userId"), key = reqKey.equals("movieId") ? "movie_id" : "series_id";
        if (b.find(list, idKey, str(req, reqKey)) == null || user.isEmpty()) {
            return StubBackend.status(0, "No such title or user");
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", user);
        s.addProperty(key, str(req, reqKey));
        b.list("shares").add(s);
        int n = 0;
        for (JsonElement e : b.list("shares")) {
            n += e.equals(s) ? 1 : 0;
        }
        return StubBackend.status(1, "Shared " + n + (n == 1 ? " time" : " times"));
    }

    private static boolean paid(StubBackend b, String user, JsonObject m) {
        return m != null && (Double.parseDouble(str(m, "PriceToWatchIndia")) == 0
                || find(b, "payments", user, "movie_id", str(m, "MovieId")) != null);
    }

    private static boolean seasonPaid(StubBackend b, String user, String seriesId, String seasonNo) {
        for (JsonElement e : b.list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!user.isEmpty() && str(p, "user_id").equals(user) && str(p, "series_id").equals(seriesId)
                    && str(p, "season_no").equals(seasonNo)) {
                return true;
            }
        }
        return false;
    }

    // The user's entry in a list of {user_id, <key>: id, ...}, or null (always null without a user).
    private static JsonObject find(StubBackend b, String list, String user, String key, String id) {
        for (JsonElement e : b.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (!user.isEmpty() && str(o, "user_id").equals(user) && str(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static int count(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
