/*
 * Gson model of a movie details reply: a boxed "status" and a "records" array that Gson turns into
 * a list of Record objects. records has no initializer, so it is null when the key is missing, and
 * callers must check it before reading.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for movie details (movies/details.php).
 */
public class MovieDetailsRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("records")
    @Expose
    private List<Record> records;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

}
