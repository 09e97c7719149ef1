/*
 * Gson model of a post response that carries only a numeric status and a message.
 */
package lordatra.rksssi.worldinshort.ppc_ppi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostPPCRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String messege;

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

}
