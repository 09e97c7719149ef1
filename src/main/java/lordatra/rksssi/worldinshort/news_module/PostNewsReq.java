/*
 * Request body for posting a news story. Gson writes the story's text, its reporter, the zone and
 * division, a link, the posting user's id, a notification flag and an image under snake_case JSON
 * keys, and every field, the flag included, is a String. Each getter returns its field and each
 * setter replaces it, with no checks.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no constructor of its own, so Gson and callers start from an object whose fields
 * are all null until a setter runs, and a default Gson leaves null fields out of the JSON.
 */
public class PostNewsReq {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The Java names differ from the keys (reportedBy against "reported_by"), so the annotation
     * value, not the field name, sets what the server receives.
     */
    @SerializedName("reported_by")
    @Expose
    private String reportedBy;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("division")
    @Expose
    private String division;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * A String, not a boolean, so the value sent is whatever text the caller sets.
     */
    @SerializedName("send_notification")
    @Expose
    private String sendNotification;
    @SerializedName("image_string")
    @Expose
    private String imageString;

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

    public String getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSendNotification() {
        return sendNotification;
    }

    public void setSendNotification(String sendNotification) {
        this.sendNotification = sendNotification;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

}
