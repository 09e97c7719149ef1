/*
 * Gson request body for posting a pop-up advert: each private field maps to the snake_case JSON
 * key in its @SerializedName, and @Expose marks it for serializers that honour that annotation.
 * Every value, day counts and dates included, is held as a String, so callers format numbers and
 * dates themselves. The getters and setters store and return values without validation. A field
 * that is never set stays null, and with Gson's default settings it is left out of the JSON.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraPostPopUpAdReq {

    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * The key ppc_ppi holds one string, and nothing in this class restricts it to a fixed set of
     * values.
     */
    @SerializedName("ppc_ppi")
    @Expose
    private String ppcppi;
    @SerializedName("advert_opt")
    @Expose
    private String advertopt;
    /**
     * payment_status and transaction_id are plain strings; nothing here checks that they are set
     * or that they match each other.
     */
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * img_string carries the image as text inside the JSON body rather than as a separate upload
     * part.
     */
    @SerializedName("img_string")
    @Expose
    private String imgString;
    @SerializedName("referral_no")
    @Expose
    private String referral_no;
    /**
     * no_of_days is a String, so a count such as 7 must be set as "7".
     */
    @SerializedName("no_of_days")
    @Expose
    private String noOfDays;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPpcppi() {
        return ppcppi;
    }

    public void setPpcppi(String ppcppi) {
        this.ppcppi = ppcppi;
    }

    public String getAdvertopt() {
        return advertopt;
    }

    public void setAdvertopt(String advertopt) {
        this.advertopt = advertopt;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public String getReferral_no() {
        return referral_no;
    }

    public void setReferral_no(String referral_no) {
        this.referral_no = referral_no;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

}
