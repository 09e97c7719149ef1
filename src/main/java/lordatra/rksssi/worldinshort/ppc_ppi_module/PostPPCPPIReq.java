/*
 * Builds the JSON body of the ad-click report. Gson writes each exposed field under its snake_case
 * key, so ad_id, advert_opt and type are all sent as strings.
 */
package lordatra.rksssi.worldinshort.ppc_ppi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostPPCPPIReq {

    @SerializedName("ad_id")
    @Expose
    private String adId;
    /**
     * lordatraAPICall in SliderPagerAdapter never sets this, so it stays null in those requests.
     */
    @SerializedName("advert_opt")
    @Expose
    private String advertOpt;
    /**
     * Sent as a string. lordatraAPICall in SliderPagerAdapter sets it to "0".
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdvertOpt() {
        return advertOpt;
    }

    public void setAdvertOpt(String advertOpt) {
        this.advertOpt = advertOpt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
