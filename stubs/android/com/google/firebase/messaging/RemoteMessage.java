/* Stand-in for Firebase Cloud Messaging (the push host), which no registry serves here: called members only. A run or test plays the host by calling the services own methods. */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
