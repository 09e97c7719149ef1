/*
 * Holds the response of an ads and app-settings request, mapped from JSON by Gson. Each
 * @SerializedName gives the JSON key for its field, and the getters and setters only read and
 * write the fields. Numbers are boxed Integers and prices are Strings, so missing keys come back
 * as null and prices need parsing before any arithmetic.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lordatra.rksssi.worldinshort.news_module.GoogleAds;

public class LordatraGetAllAdsRes {

    @SerializedName("forceUpdate")
    @Expose
    private Integer forceUpdate;
    @SerializedName("androidVersion")
    @Expose
    private Integer androidVersion;
    @SerializedName("googleAds")
    @Expose
    private GoogleAds googleAds;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String messege;
    @SerializedName("perday_price_sponsor")
    @Expose
    private String perdayPriceSponsor;
    @SerializedName("perday_price_layerslider")
    @Expose
    private String perdayPriceLayerslider;
    @SerializedName("perday_price_popupad")
    @Expose
    private String perdayPricePopupad;
    @SerializedName("mobileAttempt")
    @Expose
    private String mobileAttempt;
    @SerializedName("registration_bonus")
    @Expose
    private String registrationBonus;
    @SerializedName("PPC_price_popupad")
    @Expose
    private String pPCPricePopupad;
    @SerializedName("ppi_price_popupad")
    @Expose
    private String ppiPricePopupad;
    @SerializedName("records")
    @Expose
    private List<PopupAdsArray> popupAdsArray = null;
    @SerializedName("slider_array1")
    @Expose
    private List<SliderArray1> sliderArray1 = null;

    public String getMobileAttempt() {
        return mobileAttempt;
    }

    public void setMobileAttempt(String mobileAttempt) {
        this.mobileAttempt = mobileAttempt;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Integer getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(Integer androidVersion) {
        this.androidVersion = androidVersion;
    }

    public GoogleAds getGoogleAds() {
        return googleAds;
    }

    public void setGoogleAds(GoogleAds googleAds) {
        this.googleAds = googleAds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessege() {
        return messege;
    }

    public void setMessege(String messege) {
        this.messege = messege;
    }

    public String getPerdayPriceSponsor() {
        return perdayPriceSponsor;
    }

    public void setPerdayPriceSponsor(String perdayPriceSponsor) {
        this.perdayPriceSponsor = perdayPriceSponsor;
    }

    public String getPerdayPriceLayerslider() {
        return perdayPriceLayerslider;
    }

    public void setPerdayPriceLayerslider(String perdayPriceLayerslider) {
        this.perdayPriceLayerslider = perdayPriceLayerslider;
    }

    public String getPerdayPricePopupad() {
        return perdayPricePopupad;
    }

    public void setPerdayPricePopupad(String perdayPricePopupad) {
        this.perdayPricePopupad = perdayPricePopupad;
    }

    public List<PopupAdsArray> getPopupAdsArray() {
        // Returns the list itself, so changes made by the caller show in this object.
        return popupAdsArray;
    }

    public void setPopupAdsArray(List<PopupAdsArray> popupAdsArray) {
        this.popupAdsArray = popupAdsArray;
    }

    public List<SliderArray1> getSliderArray1() {
        return sliderArray1;
    }

    public void setSliderArray1(List<SliderArray1> sliderArray1) {
        this.sliderArray1 = sliderArray1;
    }

    public String getRegistrationBonus() {
        return registrationBonus;
    }

    public void setRegistrationBonus(String registrationBonus) {
        this.registrationBonus = registrationBonus;
    }

    public String getpPCPricePopupad() {
        return pPCPricePopupad;
    }

    public void setpPCPricePopupad(String pPCPricePopupad) {
        this.pPCPricePopupad = pPCPricePopupad;
    }

    public String getPpiPricePopupad() {
        return ppiPricePopupad;
    }

    public void setPpiPricePopupad(String ppiPricePopupad) {
        this.ppiPricePopupad = ppiPricePopupad;
    }

}
