// Plain stand-in for the Google Mobile Ads SDK internal class ki2 (the secondary result factory).
package ads.internal.client;

import android.content.Context;

public final class ki2 implements wl3<ji2> {
    public ki2(wl3<String> name, wl3<fi2> loader, wl3<Context> context, wl3<wh2> state, wl3<gj2> timer) {
    }

    @Override
    public ji2 zzb() {
        return new ji2();
    }
}
