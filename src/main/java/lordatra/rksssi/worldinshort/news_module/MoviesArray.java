/*
 * Holds one movie record as read from a JSON response. Gson fills each field from the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversions. Every value is a String except Status_id and UserId, which are
 * declared as Object. So numbers, prices and dates arrive as text and must be parsed by the
 * caller. A key missing from the JSON leaves its field null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain data holder whose implicit no-argument constructor lets Gson create an instance before it
 * writes the fields by reflection.
 */
public class MoviesArray {

    @SerializedName("MovieId")
    @Expose
    private String movieId;
    /**
     * Kept as raw text; nothing in this class checks that the value is a well-formed or absolute
     * URL.
     */
    @SerializedName("MovieFileUrl")
    @Expose
    private String movieFileUrl;
    @SerializedName("PromoVideoUrl")
    @Expose
    private String promoVideoUrl;
    /**
     * For this and the other URL fields, an empty string in the JSON gives "", while a missing key
     * or JSON null gives null, so callers should check both before loading anything.
     */
    @SerializedName("MovieThumbnailUrl")
    @Expose
    private String movieThumbnailUrl;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Certification")
    @Expose
    private String certification;
    /**
     * This and the next two Id fields hold identifiers as text; this class never turns them into
     * names or numbers.
     */
    @SerializedName("FilmLanguageId")
    @Expose
    private String filmLanguageId;
    @SerializedName("FilmGenreId")
    @Expose
    private String filmGenreId;
    @SerializedName("FilmSubTitleId")
    @Expose
    private String filmSubTitleId;
    @SerializedName("Director")
    @Expose
    private String director;
    @SerializedName("Producer")
    @Expose
    private String producer;
    /**
     * Cast and Crew are single strings. A JSON array under either key would make Gson fail with a
     * JsonSyntaxException rather than join the entries.
     */
    @SerializedName("Cast")
    @Expose
    private String cast;
    @SerializedName("Crew")
    @Expose
    private String crew;
    /**
     * Duration is plain text, and this class fixes no unit for it, so any arithmetic needs the
     * caller to parse it first.
     */
    @SerializedName("ActualFilmDuration")
    @Expose
    private String actualFilmDuration;
    @SerializedName("DurationFallUnderFrom")
    @Expose
    private String durationFallUnderFrom;
    @SerializedName("DaysOfPreview")
    @Expose
    private String daysOfPreview;
    /**
     * This value, like DateOfExpiry and CreatedDate, is an unparsed string, so its format is
     * whatever the server sends.
     */
    @SerializedName("PreviewStartDateTime")
    @Expose
    private String previewStartDateTime;
    /**
     * The money fields from here through BalanceAmt are strings too. Gson's String adapter also
     * accepts a JSON number, so a value sent as 150 or as "150" both arrive as the text "150".
     * Summing them needs an explicit parse such as Double.parseDouble.
     */
    @SerializedName("FilmAdvertisementBudget")
    @Expose
    private String filmAdvertisementBudget;
    @SerializedName("TotalEarning")
    @Expose
    private String totalEarning;
    @SerializedName("PayForAdvertisementIndia")
    @Expose
    private String payForAdvertisementIndia;
    @SerializedName("NetPayable")
    @Expose
    private String netPayable;
    @SerializedName("PriceToWatchIndia")
    @Expose
    private String priceToWatchIndia;
    @SerializedName("PriceToWatchAbroad")
    @Expose
    private String priceToWatchAbroad;
    @SerializedName("PayForAdvertisementAbroad")
    @Expose
    private String payForAdvertisementAbroad;
    @SerializedName("TotalCommission")
    @Expose
    private String totalCommission;
    @SerializedName("NetProfit")
    @Expose
    private String netProfit;
    @SerializedName("RedeemedAmt")
    @Expose
    private String redeemedAmt;
    @SerializedName("BalanceAmt")
    @Expose
    private String balanceAmt;
    @SerializedName("DateOfExpiry")
    @Expose
    private String dateOfExpiry;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string gives String,
     * a number gives Double by default, an object gives a map and an array gives a list. Callers
     * must check the runtime type before casting. Unlike the other keys, this key contains an
     * underscore.
     */
    @SerializedName("Status_id")
    @Expose
    private Object statusId;
    /**
     * Handled the same way as statusId; a JSON null or a missing key leaves it null.
     */
    @SerializedName("UserId")
    @Expose
    private Object userId;
    /**
     * The count is text, so compare or sort it only after parsing, since string order puts "10"
     * before "9".
     */
    @SerializedName("LikeCount")
    @Expose
    private String likeCount;

    /**
     * 
     * @return
     *     The movieId
     */
    public String getMovieId() {
        // Returns whatever Gson or setMovieId last stored, or null if neither has set it.
        return movieId;
    }

    /**
     * 
     * @param movieId
     *     The MovieId
     */
    public void setMovieId(String movieId) {
        // Stores the reference exactly as given; null and empty strings are accepted without
        // complaint.
        this.movieId = movieId;
    }

    /**
     * 
     * @return
     *     The movieFileUrl
     */
    public String getMovieFileUrl() {
        return movieFileUrl;
    }

    /**
     * 
     * @param movieFileUrl
     *     The MovieFileUrl
     */
    public void setMovieFileUrl(String movieFileUrl) {
        this.movieFileUrl = movieFileUrl;
    }

    /**
     * 
     * @return
     *     The promoVideoUrl
     */
    public String getPromoVideoUrl() {
        return promoVideoUrl;
    }

    /**
     * 
     * @param promoVideoUrl
     *     The PromoVideoUrl
     */
    public void setPromoVideoUrl(String promoVideoUrl) {
        this.promoVideoUrl = promoVideoUrl;
    }

    /**
     * 
     * @return
     *     The movieThumbnailUrl
     */
    public String getMovieThumbnailUrl() {
        return movieThumbnailUrl;
    }

    /**
     * 
     * @param movieThumbnailUrl
     *     The MovieThumbnailUrl
     */
    public void setMovieThumbnailUrl(String movieThumbnailUrl) {
        this.movieThumbnailUrl = movieThumbnailUrl;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The certification
     */
    public String getCertification() {
        return certification;
    }

    /**
     * 
     * @param certification
     *     The Certification
     */
    public void setCertification(String certification) {
        this.certification = certification;
    }

    /**
     * 
     * @return
     *     The filmLanguageId
     */
    public String getFilmLanguageId() {
        return filmLanguageId;
    }

    /**
     * 
     * @param filmLanguageId
     *     The FilmLanguageId
     */
    public void setFilmLanguageId(String filmLanguageId) {
        this.filmLanguageId = filmLanguageId;
    }

    /**
     * 
     * @return
     *     The filmGenreId
     */
    public String getFilmGenreId() {
        return filmGenreId;
    }

    /**
     * 
     * @param filmGenreId
     *     The FilmGenreId
     */
    public void setFilmGenreId(String filmGenreId) {
        this.filmGenreId = filmGenreId;
    }

    /**
     * 
     * @return
     *     The filmSubTitleId
     */
    public String getFilmSubTitleId() {
        return filmSubTitleId;
    }

    /**
     * 
     * @param filmSubTitleId
     *     The FilmSubTitleId
     */
    public void setFilmSubTitleId(String filmSubTitleId) {
        this.filmSubTitleId = filmSubTitleId;
    }

    /**
     * 
     * @return
     *     The director
     */
    public String getDirector() {
        return director;
    }

    /**
     * 
     * @param director
     *     The Director
     */
    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * 
     * @return
     *     The producer
     */
    public String getProducer() {
        return producer;
    }

    /**
     * 
     * @param producer
     *     The Producer
     */
    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * 
     * @return
     *     The cast
     */
    public String getCast() {
        return cast;
    }

    /**
     * 
     * @param cast
     *     The Cast
     */
    public void setCast(String cast) {
        this.cast = cast;
    }

    /**
     * 
     * @return
     *     The crew
     */
    public String getCrew() {
        return crew;
    }

    /**
     * 
     * @param crew
     *     The Crew
     */
    public void setCrew(String crew) {
        this.crew = crew;
    }

    /**
     * 
     * @return
     *     The actualFilmDuration
     */
    public String getActualFilmDuration() {
        // Returns the duration text unchanged; no unit conversion happens here.
        return actualFilmDuration;
    }

    /**
     * 
     * @param actualFilmDuration
     *     The ActualFilmDuration
     */
    public void setActualFilmDuration(String actualFilmDuration) {
        this.actualFilmDuration = actualFilmDuration;
    }

    /**
     * 
     * @return
     *     The durationFallUnderFrom
     */
    public String getDurationFallUnderFrom() {
        return durationFallUnderFrom;
    }

    /**
     * 
     * @param durationFallUnderFrom
     *     The DurationFallUnderFrom
     */
    public void setDurationFallUnderFrom(String durationFallUnderFrom) {
        this.durationFallUnderFrom = durationFallUnderFrom;
    }

    /**
     * 
     * @return
     *     The daysOfPreview
     */
    public String getDaysOfPreview() {
        return daysOfPreview;
    }

    /**
     * 
     * @param daysOfPreview
     *     The DaysOfPreview
     */
    public void setDaysOfPreview(String daysOfPreview) {
        this.daysOfPreview = daysOfPreview;
    }

    /**
     * 
     * @return
     *     The previewStartDateTime
     */
    public String getPreviewStartDateTime() {
        return previewStartDateTime;
    }

    /**
     * 
     * @param previewStartDateTime
     *     The PreviewStartDateTime
     */
    public void setPreviewStartDateTime(String previewStartDateTime) {
        this.previewStartDateTime = previewStartDateTime;
    }

    /**
     * 
     * @return
     *     The filmAdvertisementBudget
     */
    public String getFilmAdvertisementBudget() {
        return filmAdvertisementBudget;
    }

    /**
     * 
     * @param filmAdvertisementBudget
     *     The FilmAdvertisementBudget
     */
    public void setFilmAdvertisementBudget(String filmAdvertisementBudget) {
        this.filmAdvertisementBudget = filmAdvertisementBudget;
    }

    /**
     * 
     * @return
     *     The totalEarning
     */
    public String getTotalEarning() {
        return totalEarning;
    }

    /**
     * 
     * @param totalEarning
     *     The TotalEarning
     */
    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    /**
     * 
     * @return
     *     The payForAdvertisementIndia
     */
    public String getPayForAdvertisementIndia() {
        return payForAdvertisementIndia;
    }

    /**
     * 
     * @param payForAdvertisementIndia
     *     The PayForAdvertisementIndia
     */
    public void setPayForAdvertisementIndia(String payForAdvertisementIndia) {
        this.payForAdvertisementIndia = payForAdvertisementIndia;
    }

    /**
     * 
     * @return
     *     The netPayable
     */
    public String getNetPayable() {
        // Returns the server's text; any computation on it must parse it first, as with the other
        // money fields.
        return netPayable;
    }

    /**
     * 
     * @param netPayable
     *     The NetPayable
     */
    public void setNetPayable(String netPayable) {
        this.netPayable = netPayable;
    }

    /**
     * 
     * @return
     *     The priceToWatchIndia
     */
    public String getPriceToWatchIndia() {
        return priceToWatchIndia;
    }

    /**
     * 
     * @param priceToWatchIndia
     *     The PriceToWatchIndia
     */
    public void setPriceToWatchIndia(String priceToWatchIndia) {
        this.priceToWatchIndia = priceToWatchIndia;
    }

    /**
     * 
     * @return
     *     The priceToWatchAbroad
     */
    public String getPriceToWatchAbroad() {
        return priceToWatchAbroad;
    }

    /**
     * 
     * @param priceToWatchAbroad
     *     The PriceToWatchAbroad
     */
    public void setPriceToWatchAbroad(String priceToWatchAbroad) {
        this.priceToWatchAbroad = priceToWatchAbroad;
    }

    /**
     * 
     * @return
     *     The payForAdvertisementAbroad
     */
    public String getPayForAdvertisementAbroad() {
        return payForAdvertisementAbroad;
    }

    /**
     * 
     * @param payForAdvertisementAbroad
     *     The PayForAdvertisementAbroad
     */
    public void setPayForAdvertisementAbroad(String payForAdvertisementAbroad) {
        this.payForAdvertisementAbroad = payForAdvertisementAbroad;
    }

    /**
     * 
     * @return
     *     The totalCommission
     */
    public String getTotalCommission() {
        return totalCommission;
    }

    /**
     * 
     * @param totalCommission
     *     The TotalCommission
     */
    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    /**
     * 
     * @return
     *     The netProfit
     */
    public String getNetProfit() {
        return netProfit;
    }

    /**
     * 
     * @param netProfit
     *     The NetProfit
     */
    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    /**
     * 
     * @return
     *     The redeemedAmt
     */
    public String getRedeemedAmt() {
        return redeemedAmt;
    }

    /**
     * 
     * @param redeemedAmt
     *     The RedeemedAmt
     */
    public void setRedeemedAmt(String redeemedAmt) {
        this.redeemedAmt = redeemedAmt;
    }

    /**
     * 
     * @return
     *     The balanceAmt
     */
    public String getBalanceAmt() {
        return balanceAmt;
    }

    /**
     * 
     * @param balanceAmt
     *     The BalanceAmt
     */
    public void setBalanceAmt(String balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    /**
     * 
     * @return
     *     The dateOfExpiry
     */
    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    /**
     * 
     * @param dateOfExpiry
     *     The DateOfExpiry
     */
    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    /**
     * 
     * @return
     *     The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * 
     * @param createdDate
     *     The CreatedDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * 
     * @return
     *     The statusId
     */
    public Object getStatusId() {
        // The runtime type depends on the JSON value that was read, as described at the field.
        return statusId;
    }

    /**
     * 
     * @param statusId
     *     The Status_id
     */
    public void setStatusId(Object statusId) {
        // Accepts any object; when serialized, Gson writes it according to its runtime type.
        this.statusId = statusId;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Object getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The likeCount
     */
    public String getLikeCount() {
        return likeCount;
    }

    /**
     * 
     * @param likeCount
     *     The LikeCount
     */
    public void setLikeCount(String likeCount) {
        // No range or format check is made, so a non-numeric count is stored as given.
        this.likeCount = likeCount;
    }



}
