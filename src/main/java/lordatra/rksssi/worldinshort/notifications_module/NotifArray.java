/*
 * Gson model of one notification entry, holding its id, text, image path, link, type, posting time
 * and reporter exactly as the server sends them. Each field maps to the snake_case JSON key named
 * in its annotation, and the setters let code build an entry by hand.
 */
package lordatra.rksssi.worldinshort.notifications_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifArray {

    /**
     * Boxed Integer, so it is null when "news_id" is missing, and unboxing it into an int then
     * throws NullPointerException.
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
    /**
     * Kept as the raw string from the server; nothing here checks whether it is an absolute URL
     * before it is handed to an image loader.
     */
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("linked_url")
    @Expose
    private String linkedUrl;
    /**
     * A free-form string; any branching on its values happens in the code that reads this entry.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Not parsed into a date here, so formatting and time zone handling fall to the caller.
     */
    @SerializedName("posted_date_time")
    @Expose
    private String postedDateTime;
    @SerializedName("reported_by")
    @Expose
    private String reportedBy;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public void setPostedDateTime(String postedDateTime) {
        this.postedDateTime = postedDateTime;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

}
