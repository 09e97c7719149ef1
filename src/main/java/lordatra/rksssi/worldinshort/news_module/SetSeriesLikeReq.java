/*
 * Sends a series like or unlike under the camelCase keys userId, seriesId and isLike.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for liking or unliking a series.
 */
public class SetSeriesLikeReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    /**
     * WebSeriesActivity.lordatraSetLike puts "1" here when the series is not liked yet and "0"
     * when it is, so each tap asks for the opposite state.
     */
    @SerializedName("isLike")
    @Expose
    private String isLike;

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

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

}
