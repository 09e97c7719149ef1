/*
 * Gson writes an instance as a JSON object with the snake_case keys user_id, movie_id and is_like,
 * which match the field names one to one.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for liking or unliking a movie.
 */
public class SetLikeReq {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("movie_id")
    @Expose
    private String movie_id;
    /**
     * is_like is a String, not a boolean, so the caller chooses the exact text the server
     * receives.
     */
    @SerializedName("is_like")
    @Expose
    private String is_like;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

}
