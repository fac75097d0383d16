// Plain stand-in for the Google Mobile Ads SDK internal class ew2 (a map-based multimap).
package ads.internal.client;

import java.util.Map;

public class ew2 {
    public final Map map;
    public int totalSize;

    public ew2(Map map) {
        this.map = map;
    }

    public static Map p(ew2 m) {
        return m.map;
    }

    public static void q(ew2 m) {
        m.totalSize--;
    }

    public static void r(ew2 m) {
        m.totalSize++;
    }

    public static void s(ew2 m, int delta) {
        m.totalSize += delta;
    }

    public static void t(ew2 m, int removed) {
        m.totalSize -= removed;
    }
}
