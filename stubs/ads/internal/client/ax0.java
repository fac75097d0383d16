// Plain stand-in for the Google Mobile Ads SDK internal class ax0.
package ads.internal.client;

public final class ax0 {
    private static final AppOpenAdProvider INSTANCE = new AppOpenAdProvider();

    public static AppOpenAdProvider a() {
        return INSTANCE;
    }
}
