/*
 * Request body carrying a user id and a token, both strings written by Gson under "userId" and
 * "token". The caller fills both before sending; an unset field stays null and is omitted under
 * default Gson.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the user's payment and watch history.
 */
public class GetProfileHistoryReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("token")
    @Expose
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
