/* Stand-in for the PayUMoney payment gateway, a billing service that can't be had here. It takes no
   money: every payment answers unpaid (status "002", never the callers' success code "003"), with a
   transaction id of its own. */
package com.payumoney.stub;

public class PaymentGateway {

    public static final String STATUS_UNPAID = "002";

    private final String txnId;

    private PaymentGateway(String txnId) {
        this.txnId = txnId;
    }

    public static PaymentGateway pay(String fullName, String mobNo, String emailID, double amount) {
        return new PaymentGateway("TXN" + System.currentTimeMillis());
    }

    public String getStatus() {
        return STATUS_UNPAID;
    }

    public String getTxnId() {
        return txnId;
    }
}
