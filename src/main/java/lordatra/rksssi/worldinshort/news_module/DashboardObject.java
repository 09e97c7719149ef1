/*
 * Gson model for one dashboard item: seven string fields, each filled from the JSON key in its
 * @SerializedName, with plain getters and setters. Nothing is derived or checked here. A key
 * missing from the reply leaves its field null, and any code that binds these values must cope
 * with that.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one item of a dashboard category.
 */
public class DashboardObject {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * "type" is free text; any branching on it happens in the code that reads this object.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "thumb" is whatever string the server sends; nothing here checks that it is a URL.
     */
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * "startDate" stays a raw string. No date parsing happens here, so its format and time zone
     * are up to the reader.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
