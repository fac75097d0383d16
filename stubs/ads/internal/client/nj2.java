// Plain stand-in for the Google Mobile Ads SDK internal class nj2 (a factory).
package ads.internal.client;

public final class nj2 {
    public static wl3<nj2> a() {
        return nj2::new;
    }
}
