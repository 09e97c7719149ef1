/*
 * Runs on the IntentService worker thread and reads the current Firebase instance-ID token. A
 * non-empty token is stored in LordatraConstantValues.lordatraDeviceID for later requests, and the
 * outcome is announced with a local broadcast.
 */
package lordatra.rksssi.worldinshort;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gets the push token and tells the login/sign-up screens through a local "RegistrationSuccess"
 * (String extra "token") or "RegistrationError" broadcast.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Intent registrationComplete;
        // A null or empty token counts as failure and leaves lordatraDeviceID with whatever value
        // it held before.
        if (token != null && token.length() > 0) {
            LordatraConstantValues.lordatraDeviceID = token;
            registrationComplete = new Intent("RegistrationSuccess");
            registrationComplete.putExtra("token", token);
        } else {
            registrationComplete = new Intent("RegistrationError");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
