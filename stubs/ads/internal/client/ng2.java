// Plain stand-in for the Google Mobile Ads SDK internal class ng2 (the adapter factory).
package ads.internal.client;

import android.content.Context;

public final class ng2 implements wl3<hg2<wk1, rk1>> {
    public ng2(wl3<Context> context, wl3<?> executor, wl3<?> component) {
    }

    @Override
    public hg2<wk1, rk1> zzb() {
        return new hg2<>();
    }
}
