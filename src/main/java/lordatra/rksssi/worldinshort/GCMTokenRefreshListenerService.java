/*
 * Starts GCMRegistrationIntentService each time Firebase reports a refreshed instance ID token.
 */
package lordatra.rksssi.worldinshort;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class GCMTokenRefreshListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }
}
