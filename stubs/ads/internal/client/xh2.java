// Plain stand-in for the Google Mobile Ads SDK internal class xh2 (the shared-state factory).
package ads.internal.client;

public final class xh2 implements wl3<wh2> {
    public xh2(wl3<?> executor) {
    }

    @Override
    public wh2 zzb() {
        return new wh2();
    }
}
