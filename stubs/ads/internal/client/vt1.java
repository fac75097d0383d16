// Plain stand-in for the Google Mobile Ads SDK internal class vt1 (the URL loader as a request source).
package ads.internal.client;

import java.io.InputStream;

public final class vt1 {
    public static au1<InputStream> b(gt1 loader) {
        return loader::a;
    }
}
