/*
 * Gson response for extra movie details with a status code and a message beside the record
 * payloads, which are parsed independently of each other.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response holding two record forms: "records" as a JsonObject and "records2" as MoreRecords.
 */
public class GetMovieMoreRes {
    /**
     * Boxed, so a missing status reads as null.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts as an empty JsonObject, so when the records key is absent callers get an empty object
     * instead of null.
     */
    @SerializedName("records")
    @Expose
    private JsonObject recordsObj = new JsonObject();

    /**
     * Returns the value parsed from the records2 key, not from records; the records key is reached
     * through getRecordsObj.
     */
    public MoreRecords getRecords() {
        return records;
    }

    public void setRecords(MoreRecords records) {
        this.records = records;
    }

    @SerializedName("records2")
    @Expose
    private MoreRecords records;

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

    public JsonObject getRecordsObj() {
        return recordsObj;
    }

    public void setRecordsObj(JsonObject recordsObj) {
        this.recordsObj = recordsObj;
    }

}
