package lordatra.rksssi.worldinshort;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.stub.PaymentGateway;

/**
 * Hands the payer and the amount (extras lordatraFullName, lordatraMobNo, lordatraEmailID, double
 * lordatraPopUpsBasePrice) to the payment gateway and always returns its answer as "LordatraStatus"
 * ("003" = paid) and "LordatraTxnID".
 */
public class LordatraPayUMoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        PaymentGateway payment = PaymentGateway.pay(in.getStringExtra("lordatraFullName"), in.getStringExtra("lordatraMobNo"),
                in.getStringExtra("lordatraEmailID"), in.getDoubleExtra("lordatraPopUpsBasePrice", 0));
        setResult("003".equals(payment.getStatus()) ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra("LordatraStatus", payment.getStatus()).putExtra("LordatraTxnID", payment.getTxnId()));
        finish();
    }
}
