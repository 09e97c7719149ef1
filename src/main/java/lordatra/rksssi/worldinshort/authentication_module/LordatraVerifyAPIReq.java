/*
 * Gson request body with four string fields, each written under the JSON key in its
 * @SerializedName. The caller sets the fields before the body is sent; a field left unset stays
 * null and, under Gson's default settings, is left out of the JSON.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraVerifyAPIReq {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Field and accessors keep the JSON spelling "referral_no" rather than camel case, so callers
     * must use getReferral_no and setReferral_no.
     */
    @SerializedName("referral_no")
    @Expose
    private String referral_no;
    @SerializedName("mob_no")
    @Expose
    private String mobNo;
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReferral_no() {
        return referral_no;
    }

    public void setReferral_no(String referral_no) {
        this.referral_no = referral_no;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
