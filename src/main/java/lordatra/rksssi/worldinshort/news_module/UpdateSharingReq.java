/*
 * Write-only Gson body for a share record: a user id, a movie id and a series id under camelCase
 * keys; any field that is never set stays null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for sharing a movie or series.
 */
public class UpdateSharingReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("movieId")
    @Expose
    private String movieId;
    /**
     * WebSeriesActivity sets only seriesId, and it does so after opening the share chooser.
     */
    @SerializedName("seriesId")
    @Expose
    private String seriesId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

}
