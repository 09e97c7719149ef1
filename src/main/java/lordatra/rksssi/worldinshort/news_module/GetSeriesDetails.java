/*
 * Gson model of a series reply: a boxed "status" and a "records" array that Gson turns into a list
 * of Season objects. With no initializer, records is null when the key is absent, so callers must
 * check it before iterating.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for series details.
 */
public class GetSeriesDetails {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("records")
    @Expose
    private List<Season> records;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Season> getRecords() {
        return records;
    }

    public void setRecords(List<Season> records) {
        this.records = records;
    }

}
