// Plain stand-in for the Google Mobile Ads SDK internal class hn3 (file metadata).
package ads.internal.client;

public final class hn3 {
    private final long time;

    public hn3(long time) {
        this.time = time;
    }

    // The metadata time in seconds.
    public long F() {
        return time;
    }
}
