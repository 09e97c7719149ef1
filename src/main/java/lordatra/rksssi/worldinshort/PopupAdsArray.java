/*
 * Gson model of one pop-up advert entry: an id, an image URL, a click-through URL and a position,
 * all held as strings. Callers must parse ad_id or position themselves if they need numbers, and
 * any key missing from the JSON leaves its field null.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupAdsArray {

    @SerializedName("ad_id")
    @Expose
    private String adId;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("ad_url")
    @Expose
    private String adUrl;
    @SerializedName("position")
    @Expose
    private String position;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
