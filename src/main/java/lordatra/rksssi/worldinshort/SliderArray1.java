/*
 * Gson model of a slider entry holding only an image URL and a click-through URL, both strings
 * that stay null when the JSON omits them.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderArray1 {

    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("ad_url")
    @Expose
    private String adUrl;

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

}
