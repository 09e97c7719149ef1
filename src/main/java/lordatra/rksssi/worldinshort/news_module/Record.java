/*
 * Holds one item decoded from JSON by Gson. Each private field is bound to a JSON key through
 * @SerializedName, and @Expose marks it for inclusion when the Gson instance is built to skip
 * unannotated fields. The accessor pairs only read or replace the stored values, so the object has
 * no logic of its own and keeps whatever shape the JSON had, with absent keys left null. Most
 * scalar values are typed as String and a few as Object. The URL and thumbnail groups are
 * List<String>, and ratings is a nested Ratings object that Gson decodes with the same reflective
 * rules.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets fields by
 * reflection, so field initializers run first and any key missing from the JSON keeps its initial
 * value.
 */
public class Record {

    /**
     * JSON keys are matched case-sensitively, so "MovieId" in the payload fills this field while
     * "movieId" would not; renaming the Java field is harmless as long as the annotation string
     * stays the same.
     */
    @SerializedName("MovieId")
    @Expose
    private String movieId;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The explicit null initializer matches the default, so a response without this key yields a
     * null list rather than an empty one, and callers must check before iterating; a JSON array
     * such as ["a","b"] arrives as a two-element list in that order.
     */
    @SerializedName("MovieFileUrlFullHD")
    @Expose
    private List<String> movieFileUrlFullHD = null;
    @SerializedName("MovieFileUrlHD")
    @Expose
    private List<String> movieFileUrlHD = null;
    @SerializedName("MovieFileUrlSD")
    @Expose
    private List<String> movieFileUrlSD = null;
    /**
     * Unlike the file URL groups above, the promo URL is a single string, so a JSON array under
     * this key makes Gson fail when it reads a string.
     */
    @SerializedName("PromoVideoUrl")
    @Expose
    private String promoVideoUrl;
    @SerializedName("MovieThumbnailUrlHorizontal")
    @Expose
    private List<String> movieThumbnailUrlHorizontal = null;
    @SerializedName("MovieThumbnailUrlVertical")
    @Expose
    private List<String> movieThumbnailUrlVertical = null;
    @SerializedName("MovieThumbnailUrlNotifications")
    @Expose
    private List<String> movieThumbnailUrlNotifications = null;
    @SerializedName("ReleaseIn")
    @Expose
    private String releaseIn;
    /**
     * Durations and date-times are kept as raw strings; nothing here parses them, so any
     * formatting or arithmetic falls to the code that reads them.
     */
    @SerializedName("ActualFilmDuration")
    @Expose
    private String actualFilmDuration;
    @SerializedName("PreviewStartDateTime")
    @Expose
    private String previewStartDateTime;
    @SerializedName("MovieType")
    @Expose
    private String movieType;
    @SerializedName("NoOfViewPerPayment")
    @Expose
    private String noOfViewPerPayment;
    /**
     * Prices stay as text. Gson's string adapter also accepts a bare JSON number here, turning 99
     * into "99" and 99.5 into "99.5", so the field holds the same text whether the server quotes
     * the value or not.
     */
    @SerializedName("PriceToWatchIndia")
    @Expose
    private String priceToWatchIndia;
    @SerializedName("PriceToWatchAbroad")
    @Expose
    private String priceToWatchAbroad;
    @SerializedName("Certification")
    @Expose
    private String certification;
    @SerializedName("FilmLanguage")
    @Expose
    private String filmLanguage;
    @SerializedName("FilmGenre")
    @Expose
    private String filmGenre;
    @SerializedName("FilmSubtitle")
    @Expose
    private String filmSubtitle;
    @SerializedName("FilmDataUtilization")
    @Expose
    private String filmDataUtilization;
    /**
     * Typed as Object so any JSON shape is accepted: Gson's object adapter yields a Double for
     * numbers, so 12 comes back as 12.0, a String for quoted text, a Boolean, a List or a Map for
     * nested data, and null for JSON null; readers must check the runtime type before casting.
     */
    @SerializedName("LikeCount")
    @Expose
    private Object likeCount;
    /**
     * The key uses snake case, unlike its neighbours, and gets the same Object handling as
     * likeCount.
     */
    @SerializedName("watching_now")
    @Expose
    private Object watchingNow;
    /**
     * The field name starts with a lower-case v followed by capitals, which is why two accessor
     * pairs exist below; both read and write this one field.
     */
    @SerializedName("VRMode")
    @Expose
    private String vRMode;
    @SerializedName("ShortStory")
    @Expose
    private String shortStory;
    @SerializedName("Keywords")
    @Expose
    private String keywords;
    @SerializedName("ShareMessage")
    @Expose
    private String shareMessage;
    @SerializedName("LiveMovie")
    @Expose
    private String liveMovie;
    @SerializedName("DelayDuration")
    @Expose
    private String delayDuration;
    @SerializedName("IntervalDuration")
    @Expose
    private String intervalDuration;
    @SerializedName("enableRatings")
    @Expose
    private String enableRatings;
    @SerializedName("discountRating")
    @Expose
    private String discountRating;
    @SerializedName("ratingDescription")
    @Expose
    private String ratingDescription;
    @SerializedName("enableShare")
    @Expose
    private String enableShare;
    @SerializedName("numberOfShare")
    @Expose
    private String numberOfShare;
    @SerializedName("discountSharing")
    @Expose
    private String discountSharing;
    @SerializedName("sharingDescription")
    @Expose
    private String sharingDescription;
    /**
     * Another Object-typed value: a JSON 1 arrives as the Double 1.0 and a JSON true as
     * Boolean.TRUE, so comparing a numeric value with an Integer does not match.
     */
    @SerializedName("islike")
    @Expose
    private Object islike;
    /**
     * Decoded from a nested JSON object by Gson's reflective rules for the Ratings type; a missing
     * or null key leaves this null.
     */
    @SerializedName("ratings")
    @Expose
    private Ratings ratings;
    /**
     * Here sharings is a plain string, not a nested object as ratings is, so a JSON object under
     * this key makes decoding fail.
     */
    @SerializedName("sharings")
    @Expose
    private String sharings;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * record; it is null when the JSON lacked the key.
     */
    public List<String> getMovieFileUrlFullHD() {
        return movieFileUrlFullHD;
    }

    /**
     * Keeps the caller's list reference as given, including null.
     */
    public void setMovieFileUrlFullHD(List<String> movieFileUrlFullHD) {
        this.movieFileUrlFullHD = movieFileUrlFullHD;
    }

    public List<String> getMovieFileUrlHD() {
        return movieFileUrlHD;
    }

    public void setMovieFileUrlHD(List<String> movieFileUrlHD) {
        this.movieFileUrlHD = movieFileUrlHD;
    }

    public List<String> getMovieFileUrlSD() {
        return movieFileUrlSD;
    }

    public void setMovieFileUrlSD(List<String> movieFileUrlSD) {
        this.movieFileUrlSD = movieFileUrlSD;
    }

    public String getPromoVideoUrl() {
        return promoVideoUrl;
    }

    public void setPromoVideoUrl(String promoVideoUrl) {
        this.promoVideoUrl = promoVideoUrl;
    }

    public List<String> getMovieThumbnailUrlHorizontal() {
        return movieThumbnailUrlHorizontal;
    }

    public void setMovieThumbnailUrlHorizontal(List<String> movieThumbnailUrlHorizontal) {
        this.movieThumbnailUrlHorizontal = movieThumbnailUrlHorizontal;
    }

    public List<String> getMovieThumbnailUrlVertical() {
        return movieThumbnailUrlVertical;
    }

    public void setMovieThumbnailUrlVertical(List<String> movieThumbnailUrlVertical) {
        this.movieThumbnailUrlVertical = movieThumbnailUrlVertical;
    }

    public List<String> getMovieThumbnailUrlNotifications() {
        return movieThumbnailUrlNotifications;
    }

    public void setMovieThumbnailUrlNotifications(List<String> movieThumbnailUrlNotifications) {
        this.movieThumbnailUrlNotifications = movieThumbnailUrlNotifications;
    }

    public String getReleaseIn() {
        return releaseIn;
    }

    public void setReleaseIn(String releaseIn) {
        this.releaseIn = releaseIn;
    }

    public String getMovieType() {
        return movieType;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public String getNoOfViewPerPayment() {
        return noOfViewPerPayment;
    }

    public void setNoOfViewPerPayment(String noOfViewPerPayment) {
        this.noOfViewPerPayment = noOfViewPerPayment;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getFilmLanguage() {
        return filmLanguage;
    }

    public void setFilmLanguage(String filmLanguage) {
        this.filmLanguage = filmLanguage;
    }

    public String getFilmGenre() {
        return filmGenre;
    }

    public void setFilmGenre(String filmGenre) {
        this.filmGenre = filmGenre;
    }

    public String getFilmSubtitle() {
        return filmSubtitle;
    }

    public void setFilmSubtitle(String filmSubtitle) {
        this.filmSubtitle = filmSubtitle;
    }

    public String getFilmDataUtilization() {
        return filmDataUtilization;
    }

    public void setFilmDataUtilization(String filmDataUtilization) {
        this.filmDataUtilization = filmDataUtilization;
    }

    public String getShortStory() {
        return shortStory;
    }

    public void setShortStory(String shortStory) {
        this.shortStory = shortStory;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getActualFilmDuration() {
        return actualFilmDuration;
    }

    public void setActualFilmDuration(String actualFilmDuration) {
        this.actualFilmDuration = actualFilmDuration;
    }

    public String getPreviewStartDateTime() {
        return previewStartDateTime;
    }

    public void setPreviewStartDateTime(String previewStartDateTime) {
        this.previewStartDateTime = previewStartDateTime;
    }

    public String getPriceToWatchIndia() {
        return priceToWatchIndia;
    }

    public void setPriceToWatchIndia(String priceToWatchIndia) {
        this.priceToWatchIndia = priceToWatchIndia;
    }

    public String getPriceToWatchAbroad() {
        return priceToWatchAbroad;
    }

    public void setPriceToWatchAbroad(String priceToWatchAbroad) {
        this.priceToWatchAbroad = priceToWatchAbroad;
    }

    /**
     * Returns the raw decoded value; see the field for which Java types it can hold.
     */
    public Object getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Object likeCount) {
        this.likeCount = likeCount;
    }

    public Object getWatchingNow() {
        return watchingNow;
    }

    public void setWatchingNow(Object watchingNow) {
        this.watchingNow = watchingNow;
    }

    /**
     * Reads the same field as getvRMode; the two differ only in the capitalisation of the v.
     */
    public String getVRMode() {
        return vRMode;
    }

    /**
     * Writes the same field as setvRMode, so whichever is called last wins.
     */
    public void setVRMode(String vRMode) {
        this.vRMode = vRMode;
    }

    public String getEnableRatings() {
        return enableRatings;
    }

    public void setEnableRatings(String enableRatings) {
        this.enableRatings = enableRatings;
    }

    public String getDiscountRating() {
        return discountRating;
    }

    public void setDiscountRating(String discountRating) {
        this.discountRating = discountRating;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public void setRatingDescription(String ratingDescription) {
        this.ratingDescription = ratingDescription;
    }

    public String getEnableShare() {
        return enableShare;
    }

    public void setEnableShare(String enableShare) {
        this.enableShare = enableShare;
    }

    public String getNumberOfShare() {
        return numberOfShare;
    }

    public void setNumberOfShare(String numberOfShare) {
        this.numberOfShare = numberOfShare;
    }

    public String getDiscountSharing() {
        return discountSharing;
    }

    public void setDiscountSharing(String discountSharing) {
        this.discountSharing = discountSharing;
    }

    public String getSharingDescription() {
        return sharingDescription;
    }

    public void setSharingDescription(String sharingDescription) {
        this.sharingDescription = sharingDescription;
    }

    public String getLiveMovie() {
        return liveMovie;
    }

    public void setLiveMovie(String liveMovie) {
        this.liveMovie = liveMovie;
    }

    public String getDelayDuration() {
        return delayDuration;
    }

    public void setDelayDuration(String delayDuration) {
        this.delayDuration = delayDuration;
    }

    public String getIntervalDuration() {
        return intervalDuration;
    }

    public void setIntervalDuration(String intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    public Object getIslike() {
        return islike;
    }

    public void setIslike(Object islike) {
        this.islike = islike;
    }

    /**
     * May return null when the payload had no ratings object.
     */
    public Ratings getRatings() {
        return ratings;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public String getvRMode() {
        return vRMode;
    }

    public void setvRMode(String vRMode) {
        this.vRMode = vRMode;
    }

    public String getSharings() {
        return sharings;
    }

    public void setSharings(String sharings) {
        this.sharings = sharings;
    }

}
