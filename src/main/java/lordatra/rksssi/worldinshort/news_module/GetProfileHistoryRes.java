/*
 * Gson model of a history reply: a "message" string and a "data" array that Gson turns into a list
 * of HistoryData. The list field starts null, so a reply without "data" makes getData return null
 * rather than an empty list.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for the user's payment and watch history.
 */
public class GetProfileHistoryRes {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<HistoryData> data = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HistoryData> getData() {
        return data;
    }

    public void setData(List<HistoryData> data) {
        this.data = data;
    }

}
