// Plain stand-in for the Google Mobile Ads SDK internal class ri2 (the primary result factory).
package ads.internal.client;

public final class ri2 implements wl3<qi2> {
    public ri2(wl3<fi2> loader, wl3<wh2> state, wl3<gj2> timer) {
    }

    @Override
    public qi2 zzb() {
        return new qi2();
    }
}
