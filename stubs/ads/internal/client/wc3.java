// Plain stand-in for the Google Mobile Ads SDK internal class wc3 (string helpers).
package ads.internal.client;

public final class wc3 {
    public static boolean d(String s) {
        return s == null || s.isEmpty();
    }
}
