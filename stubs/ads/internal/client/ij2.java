// Plain stand-in for the Google Mobile Ads SDK internal class ij2 (the timer factory).
package ads.internal.client;

public final class ij2 {
    public static wl3<gj2> a() {
        return gj2::new;
    }
}
