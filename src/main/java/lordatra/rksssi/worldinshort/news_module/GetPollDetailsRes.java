/*
 * Gson model of a poll reply: a boxed "status", a "message" string and a nested "data" object that
 * Gson builds as a PollData. Any of the three is null when its key is absent, so callers should
 * check status and data before reading the poll.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response for a poll.
 */
public class GetPollDetailsRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PollData data;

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

    public PollData getData() {
        return data;
    }

    public void setData(PollData data) {
        this.data = data;
    }
}
