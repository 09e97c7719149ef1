/*
 * Gson model of the gift list reply: a status, a message and a list of RakhiArray items read from
 * "rakhi_array".
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRakhiListRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String messege;
    @SerializedName("rakhi_array")
    @Expose
    private List<RakhiArray> rakhiArray = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessege() {
        return messege;
    }

    public void setMessege(String messege) {
        this.messege = messege;
    }

    public List<RakhiArray> getRakhiArray() {
        return rakhiArray;
    }

    public void setRakhiArray(List<RakhiArray> rakhiArray) {
        this.rakhiArray = rakhiArray;
    }

}
