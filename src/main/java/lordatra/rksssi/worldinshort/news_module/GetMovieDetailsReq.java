/*
 * Request body with four string fields. Gson writes each one under its @SerializedName key
 * regardless of declaration order, so declaring movieId after the accessors changes nothing in the
 * JSON. A field the caller does not set stays null and, under Gson's default settings, is left
 * out.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the /moviesadmin/interface/movies/ dashboard calls.
 */
public class GetMovieDetailsReq {

    /**
     * Field userid is sent under "userId"; the server sees the key, not the field name.
     */
    @SerializedName("userId")
    @Expose
    private String userid;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("category")
    @Expose
    private String category;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @SerializedName("movieId")
    @Expose
    private String movieId;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }
}
