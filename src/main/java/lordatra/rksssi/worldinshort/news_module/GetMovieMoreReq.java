/*
 * Request body naming a movie or series together with a user id and a token, which Gson serializes
 * under the movieId, userId, token and seriesId keys.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMovieMoreReq {
    @SerializedName("movieId")
    @Expose
    private String movieId;


    /**
     * The field is userid but the JSON key is userId, so the accessors are getUserid and
     * setUserid.
     */
    @SerializedName("userId")
    @Expose
    private String userid;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Null unless set; by default Gson omits null fields.
     */
    @SerializedName("seriesId")
    @Expose
    private String seriesId;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
