// Plain stand-in for the Google Mobile Ads SDK internal class gt1 (the URL loader).
package ads.internal.client;

import com.google.android.gms.internal.ads.zzcbk;

import java.io.InputStream;

public interface gt1 {
    z13<InputStream> a(zzcbk request);

    z13<InputStream> c(String poolKey);
}
