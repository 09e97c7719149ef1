/*
 * Gson request body pairing a movie id with a user id under the snake_case keys movie_id and
 * user_id; either one is null until it is set.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPayStatusReq {
    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SerializedName("movie_id")
    @Expose
    private String movie_id;
    /**
     * The field is camelCase, but the key is user_id.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
}
