package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Firebase's RemoteMessage (see FirebaseMessaging): a message read from its
 * intent extras, the notification part under FCM's "gcm.notification.*" keys and the rest as data.
 */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        Map<String, String> map = new HashMap<>();
        for (String key : data.keySet()) {
            if (!key.startsWith("gcm.")) {
                map.put(key, String.valueOf(data.get(key)));
            }
        }
        return map;
    }

    public Notification getNotification() {
        return data.containsKey("gcm.notification.title") || data.containsKey("gcm.notification.body") ? new Notification() : null;
    }

    public class Notification {
        public String getTitle() {
            return data.getString("gcm.notification.title");
        }

        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
