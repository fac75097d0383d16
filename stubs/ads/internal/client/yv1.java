// Plain stand-in for the Google Mobile Ads SDK internal class yv1 (a latency tracker).
package ads.internal.client;

public class yv1 {
    public long start;
    public long elapsed;

    public void e(long time) {
        start = time;
    }

    public long f() {
        return start;
    }

    public void g(long time) {
        elapsed = time;
    }
}
