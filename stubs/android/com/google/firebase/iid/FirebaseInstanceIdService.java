/* Stand-in for Firebase Cloud Messaging (the push host), which no registry serves here: called members only. A run or test plays the host by calling the services own methods. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
