// Plain stand-in for the Google Mobile Ads SDK internal class zzs (ads util).
package c.e.b.b.a.y.b;

public final class a2 {
    // No ad service flags on this host, so no request is sent straight to the fallback.
    public static boolean f(String url) {
        return false;
    }
}
