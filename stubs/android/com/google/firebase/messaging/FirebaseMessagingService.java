/* Stand-in for Firebase Cloud Messaging (the push host), which no registry serves here: called members only. A run or test plays the host by calling the services own methods. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
