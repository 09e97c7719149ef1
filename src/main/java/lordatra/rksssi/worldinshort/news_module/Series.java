/*
 * Plain Gson holder for a series record: seven String fields, each filled from the camelCase JSON
 * key named in its @SerializedName and read or replaced through matching getters and setters.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one series of the dashboard list.
 */
public class Series {

    /**
     * seriesId is a String, so ids are compared as text rather than as numbers.
     */
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The seriesThumbnails key maps to one String field, whatever text the server puts in it.
     */
    @SerializedName("seriesThumbnails")
    @Expose
    private String seriesThumbnails;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * The like count arrives as a String, so a reader that needs a number must parse it and decide
     * what to do with text that is not a number.
     */
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("suitableFor")
    @Expose
    private String suitableFor;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeriesThumbnails() {
        return seriesThumbnails;
    }

    public void setSeriesThumbnails(String seriesThumbnails) {
        this.seriesThumbnails = seriesThumbnails;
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

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getSuitableFor() {
        return suitableFor;
    }

    public void setSuitableFor(String suitableFor) {
        this.suitableFor = suitableFor;
    }

}
