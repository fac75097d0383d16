// Plain stand-in for the Google Mobile Ads SDK internal class zzt (the SDK's service holder; k() is its clock).
package c.e.b.b.a.y;

public final class t {
    private static final t INSTANCE = new t();

    public static t d() {
        return INSTANCE;
    }

    public static t k() {
        return INSTANCE;
    }

    public long b() {
        return System.currentTimeMillis();
    }
}
