/*
 * Stand-in for the app's backend, which can't be had: movies, web series, videos and surveys (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import static backend.StubBackend.str;

final class MoviesApi {

    static void register(StubBackend b) {
        b.route("/moviesadmin/interface/movies/get_category_1.php", (req, ex) -> dashboard(b, req));
        b.route("/moviesadmin/api/add_count.php", (req, ex) -> addCount(b, req));
        b.route("/moviesadmin/interface/movies/get_category_search_1.php", (req, ex) -> dashboard(b, req));
        b.route("/moviesadmin/api/get_movies_by_filter.php", (req, ex) -> byFilter(b, req));
        b.route("/moviesadmin/api/get_upcoming.php", (req, ex) -> movies(b, "result_array", m -> str(m, "category").equals("upcoming")));
        b.route("/moviesadmin/api/get_my_list.php", (req, ex) -> myList(b, str(req, "user_id")));
    }

    // GetMoviesRes {status, messege, <key>: [MoviesArray]}: the stored movies that pass the test, as the app's
    // MoviesArray names them (language, genre and subtitle as names, the first thumbnail and the HD file).
    static JsonObject movies(StubBackend b, String key, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.list("movies")) {
            JsonObject m = e.getAsJsonObject();
            if (test.test(m)) {
                JsonObject o = StubBackend.pick(m, "MovieId", "Name", "PromoVideoUrl", "Certification", "Director", "Producer",
                        "Cast", "Crew", "ActualFilmDuration", "PreviewStartDateTime", "PriceToWatchIndia", "PriceToWatchAbroad", "LikeCount");
                o.addProperty("MovieThumbnailUrl", first(m, "MovieThumbnailUrlVertical"));
                o.addProperty("MovieFileUrl", first(m, "MovieFileUrlHD"));
                o.addProperty("FilmLanguageId", b.names("languages", str(m, "FilmLanguageId")));
                o.addProperty("FilmGenreId", b.names("genres", str(m, "FilmGenreId")));
                o.addProperty("FilmSubTitleId", b.names("subtitles", str(m, "FilmSubTitleId")));
                list.add(o);
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("status", list.size() > 0 ? 1 : 0);
        res.addProperty("messege", list.size() > 0 ? "success" : "No movies found");
        res.add(key, list);
        return res;
    }

    private static String first(JsonObject m, String key) {
        JsonArray a = m.getAsJsonArray(key);
        return a.size() > 0 ? a.get(0).getAsString() : "";
    }

    // FilterMoviesReq {FilmLanguageId, FilmSubTitleId, FilmGenreId} (ids, "" = any) -> the movies now showing whose
    // id lists hold each asked id, under "data".
    static JsonObject byFilter(StubBackend b, JsonObject req) {
        return movies(b, "data", m -> !str(m, "category").equals("upcoming") && has(m, "FilmLanguageId", str(req, "FilmLanguageId"))
                && has(m, "FilmSubTitleId", str(req, "FilmSubTitleId")) && has(m, "FilmGenreId", str(req, "FilmGenreId")));
    }

    private static boolean has(JsonObject m, String key, String id) {
        return id.isEmpty() || Arrays.asList(str(m, key).split(",")).contains(id);
    }

    // GetMyListReq {user_id} -> the movies the user paid for ("payments") or is watching ("watching"), under "result_array".
    static JsonObject myList(StubBackend b, String user) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : b.list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!user.isEmpty() && str(p, "user_id").equals(user)) {
                ids.add(str(p, "movie_id"));
            }
        }
        for (JsonElement e : b.list("watching")) {
            JsonObject w = e.getAsJsonObject();
            if (!user.isEmpty() && str(w, "userId").equals(user) && str(w, "type").equals("movie")) {
                ids.add(str(w, "id"));
            }
        }
        return movies(b, "result_array", m -> ids.contains(str(m, "MovieId")));
    }

    // SetLikeReq {user_id, movie_id, is_like} -> SetLikeRes {status, msg}. With a user id: is_like "1" likes, "0" takes the
    // like back, none toggles; the user's like is kept in "likes" {user_id, movie_id} and the movie's LikeCount moves only
    // when that changes. Without one (the dashboard card) it counts one like.
    static JsonObject addCount(StubBackend b, JsonObject req) {
        JsonObject m = b.find("movies", "MovieId", str(req, "movie_id"));
        if (m == null) {
            return StubBackend.status(0, "No such movie");
        }
        String user = str(req, "user_id");
        JsonObject like = null;
        for (JsonElement e : b.list("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (!user.isEmpty() && str(l, "user_id").equals(user) && str(l, "movie_id").equals(str(m, "MovieId"))) {
                like = l;
            }
        }
        boolean likes = user.isEmpty() || (req.has("is_like") ? str(req, "is_like").equals("1") : like == null);
        int count = Integer.parseInt(str(m, "LikeCount"));
        if (likes && (user.isEmpty() || like == null)) {
            count++;
            if (!user.isEmpty()) {
                JsonObject l = new JsonObject();
                l.addProperty("user_id", user);
                l.addProperty("movie_id", str(m, "MovieId"));
                b.list("likes").add(l);
            }
        } else if (!likes && like != null) {
            count--;
            b.list("likes").remove(like);
        }
        m.addProperty("LikeCount", "" + count);
        JsonObject res = new JsonObject();
        res.addProperty("status", 1);
        res.addProperty("msg", likes ? "liked" : "unliked");
        return res;
    }

    // GetMovieDetailsReq {userId, token} -> {status, message, "<section title>": [card, ...], ...}, the shape
    // MoviesDashboardFrag.lordatraGetDashboardListNew reads: every key but status and message is a section. A card's
    // "type" is movie, series, video or survey; a title holding "watching" or "upcoming" marks its cards so.
    // Empty sections are left out. "Continue Watching" lists what the state's "watching" holds for the user.
    // SearchListReq {userId, token, search} gets the same, keeping only the cards whose name holds the search text.
    static JsonObject dashboard(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonArray watching = new JsonArray(), showing = new JsonArray(), upcoming = new JsonArray();
        JsonArray series = new JsonArray(), videos = new JsonArray(), surveys = new JsonArray();
        for (JsonElement e : b.list("watching")) {
            JsonObject w = e.getAsJsonObject();
            if (!user.isEmpty() && user.equals(str(w, "userId"))) {
                JsonObject m = str(w, "type").equals("series") ? b.find("series", "seriesId", str(w, "id")) : b.find("movies", "MovieId", str(w, "id"));
                if (m != null) {
                    watching.add(str(w, "type").equals("series") ? seriesCard(b, m) : movieCard(b, m));
                }
            }
        }
        for (JsonElement e : b.list("movies")) {
            JsonObject m = e.getAsJsonObject();
            (str(m, "category").equals("upcoming") ? upcoming : showing).add(movieCard(b, m));
        }
        for (JsonElement e : b.list("series")) {
            series.add(seriesCard(b, e.getAsJsonObject()));
        }
        for (JsonElement e : b.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject c = StubBackend.pick(v, "videoId", "name", "bannerThumb", "link", "isAdvertise");
            c.addProperty("type", "video");
            videos.add(c);
        }
        String now = StubBackend.now();
        for (JsonElement e : b.list("surveys")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject c = StubBackend.pick(s, "id", "surveyTitle", "surveyType", "bannerThumb", "endThumb", "isAdvertise");
            c.addProperty("type", "survey");
            c.addProperty("status", str(s, "endDate").compareTo(now) < 0 ? "closed" : "open");
            surveys.add(c);
        }
        JsonObject res = StubBackend.status(1, "success");
        String[] titles = {"Continue Watching", "Now Showing", "Upcoming Movies", "Web Series", "Videos", "Surveys"};
        JsonArray[] sections = {watching, showing, upcoming, series, videos, surveys};
        String search = str(req, "search").toLowerCase();
        for (int i = 0; i < titles.length; i++) {
            for (int j = sections[i].size() - 1; j >= 0; j--) {
                JsonObject c = sections[i].get(j).getAsJsonObject();
                if (!(str(c, "name") + str(c, "surveyTitle")).toLowerCase().contains(search)) {
                    sections[i].remove(j);
                }
            }
            if (sections[i].size() > 0) {
                res.add(titles[i], sections[i]);
            }
        }
        return res.size() > 2 ? res : StubBackend.status(0, "No records found");
    }

    private static JsonObject movieCard(StubBackend b, JsonObject m) {
        JsonObject c = new JsonObject();
        c.addProperty("type", "movie");
        c.addProperty("id", str(m, "MovieId"));
        c.addProperty("name", str(m, "Name"));
        JsonArray thumbs = m.getAsJsonArray("MovieThumbnailUrlVertical");
        c.addProperty("thumb", thumbs.size() > 0 ? thumbs.get(0).getAsString() : "");
        c.addProperty("language", b.names("languages", str(m, "FilmLanguageId")));
        c.addProperty("genre", b.names("genres", str(m, "FilmGenreId")));
        c.addProperty("category", str(m, "category"));
        c.addProperty("startDate", str(m, "PreviewStartDateTime"));
        c.add("isAdvertise", m.get("isAdvertise"));
        return c;
    }

    // A series card carries its latest season's number and release date.
    private static JsonObject seriesCard(StubBackend b, JsonObject s) {
        JsonArray seasons = s.getAsJsonArray("seasons");
        JsonObject last = seasons.size() > 0 ? seasons.get(seasons.size() - 1).getAsJsonObject() : new JsonObject();
        JsonObject c = new JsonObject();
        c.addProperty("type", "series");
        c.addProperty("id", str(s, "seriesId"));
        c.addProperty("name", str(s, "name"));
        c.addProperty("thumb", str(s, "seriesThumbnails"));
        c.addProperty("language", b.names("languages", str(s, "languageId")));
        c.addProperty("genre", b.names("genres", str(s, "genreId")));
        c.addProperty("category", "");
        c.addProperty("startDate", str(last, "releaseIn"));
        c.addProperty("seasonNo", str(last, "seasonNo"));
        c.add("isAdvertise", s.get("isAdvertise"));
        return c;
    }
}
