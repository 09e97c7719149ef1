/*
 * Holds one season entry decoded from JSON by Gson, with @SerializedName binding each field to a
 * camel-case key and @Expose marking it for Gson setups that skip unannotated fields. Almost every
 * value is kept as a String, including counts, prices and flags, so any numeric or boolean reading
 * happens in the code that consumes the object. Two fields differ: ratings is decoded as a nested
 * Ratings object and isLike as a primitive int. The getters and setters only read and replace
 * fields and add no checks.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Created by Gson through the implicit no-argument constructor; keys absent from the payload leave
 * String fields null and isLike at 0.
 */
public class Season {

    /**
     * Key matching is exact and case-sensitive, and this class uses lower camel case throughout,
     * so a payload key of "SeriesId" would leave the field null.
     */
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("releaseIn")
    @Expose
    private String releaseIn;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Counts are stored as text; Gson also accepts a bare JSON number here and keeps its literal
     * form, so 1500 becomes "1500" rather than being rejected.
     */
    @SerializedName("noOfViews")
    @Expose
    private String noOfViews;
    @SerializedName("suitableFor")
    @Expose
    private String suitableFor;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("socialDesc")
    @Expose
    private String socialDesc;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    /**
     * Prices stay unparsed strings; any conversion to a number, and its failure on empty or
     * non-numeric text, belongs to the reader.
     */
    @SerializedName("priceIndia")
    @Expose
    private String priceIndia;
    @SerializedName("priceAbroad")
    @Expose
    private String priceAbroad;
    /**
     * Flags like this one are strings as well, so a JSON true arrives as the text "true" and must
     * be compared as text.
     */
    @SerializedName("ratingsEnabled")
    @Expose
    private String ratingsEnabled;
    @SerializedName("ratingsDiscount")
    @Expose
    private String ratingsDiscount;
    @SerializedName("ratingDescription")
    @Expose
    private String ratingDescription;
    @SerializedName("shareEnabled")
    @Expose
    private String shareEnabled;
    @SerializedName("shareDiscount")
    @Expose
    private String shareDiscount;
    @SerializedName("shareDescription")
    @Expose
    private String shareDescription;
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("seriesDetailsId")
    @Expose
    private String seriesDetailsId;
    @SerializedName("seasonNo")
    @Expose
    private String seasonNo;
    @SerializedName("totalEpisodes")
    @Expose
    private String totalEpisodes;
    @SerializedName("freeEpisodes")
    @Expose
    private String freeEpisodes;
    /**
     * Promo and thumbnail are single strings here, whereas Record keeps similar data as lists; a
     * JSON array under these keys makes decoding fail.
     */
    @SerializedName("promo")
    @Expose
    private String promo;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("sharings")
    @Expose
    private String sharings;
    /**
     * Decoded as a nested object; a missing key or JSON null leaves it null, so callers must check
     * before reading through it.
     */
    @SerializedName("ratings")
    @Expose
    private Ratings ratings;
    @SerializedName("shareLimit")
    @Expose
    private String shareLimit;
    @SerializedName("totalSeason")
    @Expose
    private String totalSeason;
    @SerializedName("isPaid")
    @Expose
    private String isPaid;
    @SerializedName("subDescription")
    @Expose
    private String subDescription;
    @SerializedName("subDiscount")
    @Expose
    private String subDiscount;
    @SerializedName("subscription")
    @Expose
    private String subscription;
    /**
     * A primitive int cannot be null: a missing key or JSON null leaves it at 0, so 0 cannot tell
     * an absent value from an explicit zero. Gson also reads a quoted number such as "1" into 1,
     * but a non-numeric string or a decimal like 1.5 makes decoding fail.
     */
    @SerializedName("isLike")
    @Expose
    private int isLike;
    /**
     * Paired amount fields kept as raw strings; nothing here ties one to the other or checks that
     * both are present.
     */
    @SerializedName("crowdFundingUsd")
    @Expose
    private String crowdFundingUsd;
    @SerializedName("crowdFundingInr")
    @Expose
    private String crowdFundingInr;

    public String getCrowdFundingUsd() {
        return crowdFundingUsd;
    }

    public void setCrowdFundingUsd(String crowdFundingUsd) {
        this.crowdFundingUsd = crowdFundingUsd;
    }

    public String getCrowdFundingInr() {
        return crowdFundingInr;
    }

    public void setCrowdFundingInr(String crowdFundingInr) {
        this.crowdFundingInr = crowdFundingInr;
    }


    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getSubDiscount() {
        return subDiscount;
    }

    public void setSubDiscount(String subDiscount) {
        this.subDiscount = subDiscount;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    /**
     * Returns 0 when the payload had no usable value, as noted on the field.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReleaseIn() {
        return releaseIn;
    }

    public void setReleaseIn(String releaseIn) {
        this.releaseIn = releaseIn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoOfViews() {
        return noOfViews;
    }

    public void setNoOfViews(String noOfViews) {
        this.noOfViews = noOfViews;
    }

    public String getSuitableFor() {
        return suitableFor;
    }

    public void setSuitableFor(String suitableFor) {
        this.suitableFor = suitableFor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSocialDesc() {
        return socialDesc;
    }

    public void setSocialDesc(String socialDesc) {
        this.socialDesc = socialDesc;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPriceIndia() {
        return priceIndia;
    }

    public void setPriceIndia(String priceIndia) {
        this.priceIndia = priceIndia;
    }

    public String getPriceAbroad() {
        return priceAbroad;
    }

    public void setPriceAbroad(String priceAbroad) {
        this.priceAbroad = priceAbroad;
    }

    public String getRatingsEnabled() {
        return ratingsEnabled;
    }

    public void setRatingsEnabled(String ratingsEnabled) {
        this.ratingsEnabled = ratingsEnabled;
    }

    public String getRatingsDiscount() {
        return ratingsDiscount;
    }

    public void setRatingsDiscount(String ratingsDiscount) {
        this.ratingsDiscount = ratingsDiscount;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public void setRatingDescription(String ratingDescription) {
        this.ratingDescription = ratingDescription;
    }

    public String getShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(String shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public String getShareDiscount() {
        return shareDiscount;
    }

    public void setShareDiscount(String shareDiscount) {
        this.shareDiscount = shareDiscount;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getSeriesDetailsId() {
        return seriesDetailsId;
    }

    public void setSeriesDetailsId(String seriesDetailsId) {
        this.seriesDetailsId = seriesDetailsId;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getTotalEpisodes() {
        return totalEpisodes;
    }

    public void setTotalEpisodes(String totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }

    public String getFreeEpisodes() {
        return freeEpisodes;
    }

    public void setFreeEpisodes(String freeEpisodes) {
        this.freeEpisodes = freeEpisodes;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns whatever string the payload held under sharings, or null; unlike ratings it is not a
     * nested object.
     */
    public String getSharings() {
        return sharings;
    }

    public void setSharings(String sharings) {
        this.sharings = sharings;
    }

    /**
     * May return null; see the field.
     */
    public Ratings getRatings() {
        return ratings;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public String getShareLimit() {
        return shareLimit;
    }

    public void setShareLimit(String shareLimit) {
        this.shareLimit = shareLimit;
    }

    public String getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(String totalSeason) {
        this.totalSeason = totalSeason;
    }

    /**
     * The flag is returned as the raw string, so callers decide which values count as paid.
     */
    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

}
