/*
 * Gson model of a dashboard reply holding a boxed "status" and two lists: "series" as Series
 * objects and "records" as MoviesRecords objects. Both lists start null, so a reply missing either
 * key makes that getter return null. Callers must check each list separately before use.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for the movies dashboard list.
 */
public class LordatraDashboardMoviesRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("series")
    @Expose
    private List<Series> series = null;
    @SerializedName("records")
    @Expose
    private List<MoviesRecords> records = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Series> getSeries() {
        return series;
    }

    public void setSeries(List<Series> series) {
        this.series = series;
    }

    public List<MoviesRecords> getRecords() {
        return records;
    }

    public void setRecords(List<MoviesRecords> records) {
        this.records = records;
    }

}
