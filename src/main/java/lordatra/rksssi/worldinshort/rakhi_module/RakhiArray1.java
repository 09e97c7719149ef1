/*
 * Holds the full record of one rakhi as Gson reads it from JSON: identity, text, prices, shipping
 * charges, tax rates, seller contact, dates, status and stock. Each field is filled from the key
 * in its annotation and stays null when that key is missing. Every accessor only reads or writes
 * its field, with no checks or conversion. All values except availableQty are strings, so a caller
 * doing arithmetic must parse them first.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RakhiArray1 {

    /**
     * Read from the key id, whereas RakhiArray reads its identifier from rakhi_id.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("rakhi_name")
    @Expose
    private String rakhiName;
    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * Prices arrive as text. A value such as 120.50 needs Double.parseDouble or BigDecimal before
     * use, and a missing key gives null, which both of those reject with NullPointerException.
     */
    @SerializedName("sale_pricei")
    @Expose
    private String salePricei;
    @SerializedName("sale_pricea")
    @Expose
    private String salePricea;
    /**
     * The three shipping charges are also strings, and each can be null independently of the
     * others.
     */
    @SerializedName("ship_ii")
    @Expose
    private String shipIi;
    @SerializedName("ship_ia")
    @Expose
    private String shipIa;
    @SerializedName("ship_ai")
    @Expose
    private String shipAi;
    /**
     * Only dates here, under start_date and end_date, while RakhiArray uses start_date_time and
     * end_date_time; both stay unparsed strings.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Seller contact details are passed through unchanged; nothing here checks their format.
     */
    @SerializedName("seller_email")
    @Expose
    private String sellerEmail;
    @SerializedName("seller_mobile")
    @Expose
    private String sellerMobile;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("rakhi_status")
    @Expose
    private String rakhiStatus;
    @SerializedName("nod")
    @Expose
    private String nod;
    /**
     * Boxed so that a missing available_qty can be told apart from 0. Unboxing it, as in int q =
     * getAvailableQty(), throws NullPointerException when the key was absent.
     */
    @SerializedName("available_qty")
    @Expose
    private Integer availableQty;

    /**
     * Tax rates come as strings like the prices, so computing tax on a sale price means parsing
     * both values first.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRakhiName() {
        return rakhiName;
    }

    public void setRakhiName(String rakhiName) {
        this.rakhiName = rakhiName;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSalePricei() {
        return salePricei;
    }

    public void setSalePricei(String salePricei) {
        this.salePricei = salePricei;
    }

    public String getSalePricea() {
        return salePricea;
    }

    public void setSalePricea(String salePricea) {
        this.salePricea = salePricea;
    }

    public String getShipIi() {
        return shipIi;
    }

    public void setShipIi(String shipIi) {
        this.shipIi = shipIi;
    }

    public String getShipIa() {
        return shipIa;
    }

    public void setShipIa(String shipIa) {
        this.shipIa = shipIa;
    }

    public String getShipAi() {
        return shipAi;
    }

    public void setShipAi(String shipAi) {
        this.shipAi = shipAi;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRakhiStatus() {
        return rakhiStatus;
    }

    public void setRakhiStatus(String rakhiStatus) {
        this.rakhiStatus = rakhiStatus;
    }

    public String getNod() {
        return nod;
    }

    public void setNod(String nod) {
        this.nod = nod;
    }

    /**
     * May return null; check for null before treating the result as a count.
     */
    public Integer getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(Integer availableQty) {
        this.availableQty = availableQty;
    }

}
