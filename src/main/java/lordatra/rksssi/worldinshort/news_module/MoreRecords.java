/*
 * Gson model for a film's credits and storyline: six lists of names read from capitalized keys,
 * plus one storyline string. Each list starts null and stays null when its key is absent, while an
 * empty JSON array gives an empty list.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreRecords {
    /**
     * Each credit key must hold a JSON array of strings; a bare string there makes Gson fail with
     * a syntax error.
     */
    @SerializedName("Director")
    @Expose
    private List<String> director = null;
    @SerializedName("Banner")
    @Expose
    private List<String> banner = null;
    @SerializedName("Producer")
    @Expose
    private List<String> producer = null;
    /**
     * Keys such as Story Writer contain spaces, so they can only be matched through
     * SerializedName.
     */
    @SerializedName("Story Writer")
    @Expose
    private List<String> storyWriter = null;
    @SerializedName("Main Lead Actor")
    @Expose
    private List<String> mainLeadActor = null;
    @SerializedName("Main Lead Actress")
    @Expose
    private List<String> mainLeadActress = null;
    /**
     * Unlike the credit keys, storyline is lowercase and holds a single string rather than a list.
     */
    @SerializedName("storyline")
    @Expose
    private String storyline;

    public List<String> getDirector() {
        return director;
    }

    public void setDirector(List<String> director) {
        this.director = director;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<String> getProducer() {
        return producer;
    }

    public void setProducer(List<String> producer) {
        this.producer = producer;
    }

    public List<String> getStoryWriter() {
        return storyWriter;
    }

    public void setStoryWriter(List<String> storyWriter) {
        this.storyWriter = storyWriter;
    }

    public List<String> getMainLeadActor() {
        return mainLeadActor;
    }

    public void setMainLeadActor(List<String> mainLeadActor) {
        this.mainLeadActor = mainLeadActor;
    }

    public List<String> getMainLeadActress() {
        return mainLeadActress;
    }

    public void setMainLeadActress(List<String> mainLeadActress) {
        this.mainLeadActress = mainLeadActress;
    }

    public String getStoryline() {
        return storyline;
    }

    public void setStoryline(String storyline) {
        this.storyline = storyline;
    }
}
