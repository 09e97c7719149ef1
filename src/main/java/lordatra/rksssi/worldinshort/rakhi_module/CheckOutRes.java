/*
 * Gson model of the checkout reply, holding a message and the order id the server assigns.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutRes {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A String rather than a number, so ids with letters or leading zeros pass through unchanged.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
