/*
 * Gson request body for sign-up, carrying the new user's identity, contact, password and place
 * details plus a referral number, each sent under the key in its @SerializedName. All values are
 * Strings stored without checks, so the caller formats the mobile number and any codes. Fields
 * left unset stay null and are dropped from the JSON under Gson's default settings.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraSignupRequest {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * The request key here is mob_no, while the login reply returns the number under mobile, so
     * each class must keep its own key name.
     */
    @SerializedName("mob_no")
    @Expose
    private String mobNo;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The password key is pwd here but password in the login request, so the two request bodies
     * are not interchangeable.
     */
    @SerializedName("pwd")
    @Expose
    private String pwd;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The pop-up advert request uses the same referral_no key. Both classes keep the snake_case
     * Java name, which gives getReferral_no and setReferral_no.
     */
    @SerializedName("referral_no")
    @Expose
    private String referral_no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReferral_no() {
        return referral_no;
    }

    public void setReferral_no(String referral_no) {
        this.referral_no = referral_no;
    }

}
