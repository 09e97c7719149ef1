/*
 * Sends a record of a movie view or payment with five values: user, movie, amount, country and a
 * payment flag, all under snake_case JSON keys.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for recording a paid or free view of a movie.
 */
public class UpdatePayStatusReq {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("movie_id")
    @Expose
    private String movie_id;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * isPayment is an Integer, so Gson writes it as a JSON number, while amount is sent as a
     * String.
     */
    @SerializedName("is_payment")
    @Expose
    private Integer isPayment;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(Integer isPayment) {
        this.isPayment = isPayment;
    }

}
