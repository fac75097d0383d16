// Plain stand-in for the Google Mobile Ads SDK internal class cx (a flag with its key and default).
package ads.internal.client;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class cx {
    private final String key;
    private final Object defaultValue;

    public cx(int type, String key, Object defaultValue, Object source) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract Object a(Bundle bundle);

    public abstract void b(SharedPreferences.Editor editor, Object value);

    public abstract Object c(JSONObject json);

    public abstract Object d(SharedPreferences prefs);

    public final String e() {
        return key;
    }

    public final Object f() {
        return defaultValue;
    }
}
