/*
 * Write-only Gson body with setters and no getters; it carries a user id, a movie id, a series id
 * and a rating, and any field that is never set stays null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for rating a movie or series.
 */
public class UpdateRatingReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("movieId")
    @Expose
    private String movieId;
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    /**
     * WebSeriesActivity sends the star value cut to a whole number, so 3.5 stars is sent as "3".
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
