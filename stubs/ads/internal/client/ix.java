// Plain stand-in for the Google Mobile Ads SDK internal class ix (the flag reader).
package ads.internal.client;

public final class ix {
    // No server flags reach this host, so each flag reads as its default.
    public Object b(cx flag) {
        return flag.f();
    }
}
