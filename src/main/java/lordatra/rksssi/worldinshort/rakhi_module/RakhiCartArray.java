/*
 * Gson model of one cart line as exchanged with the server: product id, quantity, paid amount,
 * shipping fields and three tax fields. Every value is a String, so any sums or checks on these
 * amounts have to parse them first.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RakhiCartArray {

    /**
     * A string, so a value such as "120.50" keeps its exact text rather than being rounded as a
     * double would.
     */
    @SerializedName("paid_amt")
    @Expose
    private String paidAmt;
    /**
     * Parsed by nothing here; a non-numeric quantity from the server is passed on as it is.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * A separate key from "shipping_amt" below, and both are kept as they stand, with no link
     * drawn between them here.
     */
    @SerializedName("shipping")
    @Expose
    private String shipping;
    @SerializedName("shipping_amt")
    @Expose
    private String shippingAmt;
    /**
     * This field and the two after it come from separate JSON keys and are carried as text; no
     * total is computed from them in this class.
     */
    @SerializedName("cgst")
    @Expose
    private String cgst;
    @SerializedName("sgst")
    @Expose
    private String sgst;
    @SerializedName("igst")
    @Expose
    private String igst;

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getShippingAmt() {
        return shippingAmt;
    }

    public void setShippingAmt(String shippingAmt) {
        this.shippingAmt = shippingAmt;
    }

    public String getCgst() {
        return cgst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public String getIgst() {
        return igst;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

}
