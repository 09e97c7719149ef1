/* Stand-in for Firebase Cloud Messaging (the push host), which no registry serves here: called members only. A run or test plays the host by calling the services own methods. */
package com.google.firebase.iid;

import java.util.UUID;

/** The host gives this install one token, made on first use. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
