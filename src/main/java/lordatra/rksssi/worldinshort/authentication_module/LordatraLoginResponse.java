/*
 * Gson model of the login reply: a message plus the user's id, name, contact details, registration
 * bonus and location. Every field is a String, including user_id and registration_bonus, so
 * callers convert them if they need numbers. Gson fills the fields by reflection rather than
 * through the setters, so any key absent from the JSON leaves its field null.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraLoginResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * If the server sends user_id as a JSON number, Gson still reads it into this String, so 42
     * becomes "42".
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * The field keeps the snake_case name registration_bonus, so its accessors are
     * getRegistration_bonus and setRegistration_bonus rather than camel case.
     */
    @SerializedName("registration_bonus")
    @Expose
    private String registration_bonus;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;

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

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getRegistration_bonus() {
        return registration_bonus;
    }

    public void setRegistration_bonus(String registration_bonus) {
        this.registration_bonus = registration_bonus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
