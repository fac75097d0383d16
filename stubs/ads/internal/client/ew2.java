// Plain stand-in for the Google Mobile Ads SDK internal class ew2 (a map-based multimap).
package ads.internal.client;

import java.util.Map;

public class ew2 {
    public final Map map;
    public int totalSize;

    public ew2(Map map) {
        this.map = map;
    }

    public static Map p(ew2 multimap) {
        return multimap.map;
    }

    public static void q(ew2 multimap) {
        multimap.totalSize--;
    }

    public static void r(ew2 multimap) {
        multimap.totalSize++;
    }

    public static void s(ew2 multimap, int delta) {
        multimap.totalSize += delta;
    }

    public static void t(ew2 multimap, int removed) {
        multimap.totalSize -= removed;
    }
}
