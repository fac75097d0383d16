/*
 * Supplies the constant key "app_open_ad" through the jl3 zzb method, and getInstance delegates to
 * ax0.a.
 */
package ads.internal.client;

import ads.internal.client.ax0;
import ads.internal.client.jl3;

public final class AppOpenAdProvider implements jl3 {
    @Override
    public final Object zzb() {
        return "app_open_ad";
    }

    public static AppOpenAdProvider getInstance() {
        return ax0.a();
    }
}
