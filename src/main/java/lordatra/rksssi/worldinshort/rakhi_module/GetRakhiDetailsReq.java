/*
 * Request body naming one rakhi and one user; Gson sends both ids as JSON strings under rakhi_id
 * and user_id.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRakhiDetailsReq {
    @SerializedName("rakhi_id")
    @Expose
    private String rakhiId;
    /**
     * A string here, while RakhiCheckOutReq sends user_id as a number.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getRakhiId() {
        return rakhiId;
    }

    public void setRakhiId(String rakhiId) {
        this.rakhiId = rakhiId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
