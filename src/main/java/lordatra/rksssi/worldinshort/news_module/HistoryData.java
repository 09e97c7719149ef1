/*
 * Gson model for one history item: nine string fields, each filled from the JSON key in its
 * @SerializedName, with getters and setters that only pass values through. Nothing is parsed or
 * checked, so numbers, flags and dates all arrive as text. A missing key leaves its field null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one payment or watch history item.
 */
public class HistoryData {

    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    @SerializedName("seriesName")
    @Expose
    private String seriesName;
    /**
     * "seriesType" is free text, with no fixed set of values checked here.
     */
    @SerializedName("seriesType")
    @Expose
    private String seriesType;
    /**
     * "seasonNo" is a String, so sorting or comparing seasons by it is textual, with "10" sorting
     * before "9", unless the reader parses it first.
     */
    @SerializedName("seasonNo")
    @Expose
    private String seasonNo;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * "paid" keeps the server's text as it is, so whatever values mark paid or unpaid must be
     * compared as strings. If the server sends a JSON boolean or number here, Gson stores it as
     * its text.
     */
    @SerializedName("paid")
    @Expose
    private String paid;
    @SerializedName("funding")
    @Expose
    private String funding;
    /**
     * "transDate" is not parsed; its format and time zone are whatever the server sends.
     */
    @SerializedName("transDate")
    @Expose
    private String transDate;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getFunding() {
        return funding;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

}
