/*
 * String flag built on cx, with key e() and default f(). Reads from SharedPreferences, JSON or a
 * Bundle fall back to the default when the key is absent, and b writes the value into a
 * preferences editor.
 */
package ads.internal.client;

import android.content.SharedPreferences;
import android.os.Bundle;

import ads.internal.client.cx;

import org.json.JSONObject;

public final class StringFlag extends cx {
    public StringFlag(int i, String key, String defaultValue) {
        super(1, key, defaultValue, null);
    }

    @Override
    public final Object d(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(e(), (String) f());
    }

    @Override
    public final Object c(JSONObject json) {
        // optString returns the default when the JSON object has no such key.
        return json.optString(e(), (String) f());
    }

    @Override
    public final void b(SharedPreferences.Editor editor, Object value) {
        editor.putString(e(), (String) value);
    }

    @Override
    public final Object a(Bundle bundle) {
        String key = e();
        // Bundle keys carry the "com.google.android.gms.ads.flag." prefix, so key "x" is looked up
        // as that prefix followed by "x", and an empty key gives the prefix alone.
        if (bundle.containsKey(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag."))) {
            String lookupKey = e();
            // A key that is present but maps to null returns null, not the default.
            return bundle.getString(lookupKey.length() != 0 ? "com.google.android.gms.ads.flag.".concat(lookupKey) : new String("com.google.android.gms.ads.flag."));
        }
        return (String) f();
    }
}
