// Plain stand-in for the Google Mobile Ads SDK internal class gi2 (the loader factory).
package ads.internal.client;

import android.content.Context;

public final class gi2 implements wl3<fi2> {
    public gi2(wl3<Context> context, wl3<?> a, wl3<?> b, wl3<hg2<wk1, rk1>> adapter, wl3<wh2> state, wl3<nj2> c, wl3<gj2> timer) {
    }

    @Override
    public fi2 zzb() {
        return new fi2();
    }
}
