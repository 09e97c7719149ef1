package lordatra.rksssi.worldinshort.authentication_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Google sign-in: the login request's e-mail and device fields, with the name, mobile, social flag and public IP.
 */
public class SocialLoginReq extends LordatraLoginRequest {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mob_no")
    @Expose
    private String mobNo;
    /**
     * "is_social" is a String, not a boolean, so the flag goes out as a JSON string holding
     * whatever text the caller sets.
     */
    @SerializedName("is_social")
    @Expose
    private String isSocial;
    /**
     * Holds whatever address string the caller supplies; nothing here fetches or checks it.
     */
    @SerializedName("ip_address")
    @Expose
    private String ip_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getIsSocial() {
        return isSocial;
    }

    public void setIsSocial(String isSocial) {
        this.isSocial = isSocial;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

}
