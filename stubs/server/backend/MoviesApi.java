/*
 * Stand-in for the app's backend, which can't be had: movies, web series, videos and surveys (see StubBackend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.StubBackend.str;

final class MoviesApi {

    static void register(StubBackend b) {
        b.route("/moviesadmin/interface/movies/get_category_1.php", (req, ex) -> dashboard(b, req));
    }

    // GetMovieDetailsReq {userId, token} -> {status, message, "<section title>": [card, ...], ...}, the shape
    // MoviesDashboardFrag.lordatraGetDashboardListNew reads: every key but status and message is a section. A card's
    // "type" is movie, series, video or survey; a title holding "watching" or "upcoming" marks its cards so.
    // Empty sections are left out. "Continue Watching" lists what the state's "watching" holds for the user.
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
        for (int i = 0; i < titles.length; i++) {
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
