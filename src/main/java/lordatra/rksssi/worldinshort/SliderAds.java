/*
 * Gson model of one slider advert with a numeric adst_id plus the advert and image URLs. Because
 * the id is an Integer rather than an int, a missing key yields null instead of 0.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderAds {

    @SerializedName("adst_id")
    @Expose
    private Integer adstId;
    @SerializedName("ads_url")
    @Expose
    private String adsUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public Integer getAdstId() {
        return adstId;
    }

    public void setAdstId(Integer adstId) {
        this.adstId = adstId;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
