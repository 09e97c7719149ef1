/*
 * Gson model of a signup reply: Gson fills the four fields from the JSON keys named in
 * @SerializedName, and the getters hand them to the caller. A key missing from the reply leaves
 * its field null.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraSignupResponse {

    /**
     * Boxed Integer, so an absent "status" stays null rather than 0; callers comparing it must
     * check for null first.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * "otp" is kept as a String, so any leading zeros in the value survive.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
