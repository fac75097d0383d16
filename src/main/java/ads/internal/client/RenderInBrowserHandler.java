/*
 * Handles a message map by passing its render_in_browser entry to si2 as a boolean.
 */
package ads.internal.client;

import android.text.TextUtils;

import ads.internal.client.pu0;
import ads.internal.client.si2;

import java.util.Map;

public final class RenderInBrowserHandler implements pu0 {
    public final si2 renderSettings;

    public RenderInBrowserHandler(si2 renderSettings) {
        this.renderSettings = renderSettings;
    }

    @Override
    public final void a(Map<String, String> map) {
        String value = map.get("render_in_browser");
        // A missing or empty value leaves the settings untouched.
        if (!TextUtils.isEmpty(value)) {
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or
                // "1" becomes false.
                this.renderSettings.a(Boolean.parseBoolean(value));
            } catch (Exception e) {
                // Any exception that si2.a throws is rethrown as this IllegalStateException.
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
