/*
 * Gson model of the notifications response, pairing a numeric status with the entries parsed from
 * "result_array". The @Expose marks matter only when the Gson instance is built to skip fields
 * without them.
 */
package lordatra.rksssi.worldinshort.notifications_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNotifRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("result_array")
    @Expose
    private List<NotifArray> resultArray = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<NotifArray> getResultArray() {
        return resultArray;
    }

    public void setResultArray(List<NotifArray> resultArray) {
        this.resultArray = resultArray;
    }

}
