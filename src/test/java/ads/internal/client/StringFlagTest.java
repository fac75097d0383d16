/*
 * Checks StringFlag with key gads:test and default fallback across three sources:
 * SharedPreferences, a JSONObject and a Bundle. Each read returns the default until a value sits
 * under the expected key.
 */
package ads.internal.client;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringFlagTest extends com.brilalio.qr.sensei.AppTest {
    private final StringFlag flag = new StringFlag(0, "gads:test", "fallback");

    @Test
    public void readsSharedPreferencesOrDefault() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE);
        assertEquals("fallback", flag.d(prefs));
        SharedPreferences.Editor editor = prefs.edit();
        flag.b(editor, "stored");
        // commit writes synchronously, so the read right after it sees stored.
        editor.commit();
        assertEquals("stored", flag.d(prefs));
    }

    @Test
    public void readsJsonOrDefault() throws Exception {
        assertEquals("fromJson", flag.c(new JSONObject("{\"gads:test\":\"fromJson\"}")));
        // An empty object has no gads:test key, so the default comes back.
        assertEquals("fallback", flag.c(new JSONObject()));
    }

    @Test
    public void readsBundleUnderFlagPrefixOrDefault() {
        Bundle bundle = new Bundle();
        bundle.putString("gads:test", "unprefixed");
        // The bare key is ignored; only the key with the com.google.android.gms.ads.flag. prefix
        // is read.
        assertEquals("fallback", flag.a(bundle));
        bundle.putString("com.google.android.gms.ads.flag.gads:test", "fromBundle");
        assertEquals("fromBundle", flag.a(bundle));
    }
}
