/*
 * Holds one news record as Gson reads it: nine boxed or String fields, each filled from the JSON
 * key in its @SerializedName and reached through a plain getter and setter pair, with no logic of
 * its own.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument one and
 * sets the private fields directly by reflection.
 */
public class ResultArray {

    /**
     * newsId is an Integer, not an int, so a record without a news_id key keeps null here instead
     * of 0.
     */
    @SerializedName("news_id")
    @Expose
    private Integer newsId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("reported_by")
    @Expose
    private String reportedBy;
    /**
     * The posting time stays the raw String from posted_date_time; nothing in this class parses or
     * formats it.
     */
    @SerializedName("posted_date_time")
    @Expose
    private String postedDateTime;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("division")
    @Expose
    private String division;

    public Integer getNewsId() {
        return newsId;
    }

    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public void setPostedDateTime(String postedDateTime) {
        this.postedDateTime = postedDateTime;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

}
