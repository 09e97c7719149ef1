/*
 * Gson response for the dashboard: a status code, a message and four lists of DashboardObject
 * entries read from the keys watching, movies, upcoming and originals. Each list starts null and
 * stays null when its key is missing, so callers must check before iterating.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDashboardList {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so an absent status reads as null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public List<DashboardObject> getWatching() {
        return watching;
    }

    public void setWatching(List<DashboardObject> watching) {
        this.watching = watching;
    }

    @SerializedName("watching")
    @Expose
    private List<DashboardObject> watching = null;

    /**
     * The JSON key is movies, but the accessors call it showing.
     */
    @SerializedName("movies")
    @Expose
    private List<DashboardObject> showing = null;
    @SerializedName("upcoming")
    @Expose
    private List<DashboardObject> upcoming = null;
    /**
     * In the same way, the originals key is exposed as series.
     */
    @SerializedName("originals")
    @Expose
    private List<DashboardObject> series = null;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DashboardObject> getShowing() {
        return showing;
    }

    public void setShowing(List<DashboardObject> showing) {
        this.showing = showing;
    }

    public List<DashboardObject> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<DashboardObject> upcoming) {
        this.upcoming = upcoming;
    }

    public List<DashboardObject> getSeries() {
        return series;
    }

    public void setSeries(List<DashboardObject> series) {
        this.series = series;
    }

}
