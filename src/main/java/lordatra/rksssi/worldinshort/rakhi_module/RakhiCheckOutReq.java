/*
 * Assembles the checkout body that Gson turns into one JSON object. The buyer id, total,
 * transaction id and sp_type sit at the top level, the cart is a nested array and the two
 * addresses are nested objects.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RakhiCheckOutReq {

    /**
     * Integer, so user_id goes out as a JSON number, unlike the string user_id in
     * GetRakhiDetailsReq.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The total is sent exactly as the caller's text, with no recomputation from the cart lines.
     */
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("txn_id")
    @Expose
    private String txnId;
    @SerializedName("sp_type")
    @Expose
    private String spType;
    /**
     * Starts null until setCartArray is called; each RakhiCartArray element becomes one object
     * inside cart_array.
     */
    @SerializedName("cart_array")
    @Expose
    private List<RakhiCartArray> cartArray = null;
    @SerializedName("sender_address")
    @Expose
    private SenderAddress senderAddress;
    @SerializedName("delivery_address")
    @Expose
    private DeliveryAddress1 deliveryAddress;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getSpType() {
        return spType;
    }

    public void setSpType(String spType) {
        this.spType = spType;
    }

    public List<RakhiCartArray> getCartArray() {
        return cartArray;
    }

    public void setCartArray(List<RakhiCartArray> cartArray) {
        this.cartArray = cartArray;
    }

    public SenderAddress getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(SenderAddress senderAddress) {
        this.senderAddress = senderAddress;
    }

    public DeliveryAddress1 getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress1 deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

}
