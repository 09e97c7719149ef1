/*
 * Two-field request body: Gson writes userId and seriesId under the camel-case keys "userId" and
 * "seriesId", unlike the snake-case "user_id" used by other bodies in this module. An unset field
 * is null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for series details.
 */
public class GeeSeriesDetailsReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("seriesId")
    @Expose
    private String seriesId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

}
