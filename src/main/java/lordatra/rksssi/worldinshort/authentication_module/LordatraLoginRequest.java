/*
 * Gson request body for login: the user's email and password plus details that describe the app
 * install and the device, each mapped to the snake_case key named in its @SerializedName. Every
 * field, version numbers included, is a String, and the setters store what they are given without
 * checks, so formatting is up to the caller. Unset fields stay null, and Gson omits them from the
 * JSON by default.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraLoginRequest {

    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * Serialized under the key password exactly as it was set.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    /**
     * This class does not read LordatraConstantValues.lordatraDeviceID; the caller must copy any
     * device id into it.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_info")
    @Expose
    private String deviceInfo;
    @SerializedName("mac_id")
    @Expose
    private String macId;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    /**
     * device_type, like os_version, is free text, and no fixed set of values is enforced here.
     */
    @SerializedName("device_type")
    @Expose
    private String deviceType;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

}
