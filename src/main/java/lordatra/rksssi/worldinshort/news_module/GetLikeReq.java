/*
 * Request body pairing a user and a movie. The Java fields userid and movieid are written under
 * the snake-case keys "user_id" and "movie_id", so renaming the fields does not change the JSON.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for a user's like on a movie.
 */
public class GetLikeReq {

    @SerializedName("user_id")
    @Expose
    private String userid;
    @SerializedName("movie_id")
    @Expose
    private String movieid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMovieid() {
        return movieid;
    }

    public void setMovieid(String movieid) {
        this.movieid = movieid;
    }

}
