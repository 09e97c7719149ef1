/*
 * Fills two labels once in onCreate. When the saved lordatraUserID preference is non-empty, they
 * show the saved full name and the balance prefixed with "Rs. "; otherwise they show only the
 * login prompt string.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/**
 * Shows the saved user's name and the wallet balance (LordatraConstantValues.lordatraWalletBal).
 */
public class WalletActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        TextView walletName = (TextView) findViewById(R.id.walletName);
        TextView walletBal = (TextView) findViewById(R.id.walletBal);
        // Login here is judged from the LordatraPrefs preference, while WebSeriesActivity checks
        // LordatraConstantValues.lordatraUserID; the balance is read once and is not refreshed
        // while the screen stays open.
        if (pref.getString("lordatraUserID", "").length() > 0) {
            walletName.setText(pref.getString("lordatraFullName", ""));
            walletBal.setText("Rs. " + LordatraConstantValues.lordatraWalletBal);
        } else {
            walletName.setText(R.string.comp_wallet_login);
        }
    }
}
