/*
 * Carries three strings that Gson writes as the JSON keys userId, token and search; a field whose
 * setter is never called stays null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the dashboard search by name.
 */
public class SearchListReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The search text is stored exactly as passed, with no trimming or length check in this class.
     */
    @SerializedName("search")
    @Expose
    private String search;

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

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

}
