package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Plain stand-in for Firebase Cloud Messaging's client: the real one needs the FirebaseApp that its
 * init provider makes before Application.onCreate, which Robolectric does not do. No FCM server can
 * be reached here, so a token request fails as the real client does offline, unless a test's own
 * call gives the token the server would.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /**
     * Starts false here; the real client defaults to true.
     */
    private boolean autoInitEnabled;

    private String serverToken;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public Task<String> getToken() {
        return serverToken != null ? Tasks.forResult(serverToken) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** For tests: the token the FCM server would hand out, or null when it cannot be reached. */
    public void setServerToken(String token) {
        serverToken = token;
    }
}
