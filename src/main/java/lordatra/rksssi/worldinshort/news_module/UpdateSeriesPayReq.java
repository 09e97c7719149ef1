/*
 * Sends the user, series, season number and amount of a season payment as four camelCase String
 * keys.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for recording a paid season.
 */
public class UpdateSeriesPayReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    /**
     * lordatraUpdateSeriesPay fills seasonNo and amount from the Season after the payment screen
     * reports success. amount is the price before the 18% the payment screen adds, e.g. "100"
     * while 118.0 was charged.
     */
    @SerializedName("seasonNo")
    @Expose
    private String seasonNo;
    @SerializedName("amount")
    @Expose
    private String amount;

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

    public String getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
