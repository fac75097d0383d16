// Plain stand-in for the Google Mobile Ads SDK internal class tu1 (the pool service).
package ads.internal.client;

import com.google.android.gms.internal.ads.zzcbk;

import java.io.InputStream;

public interface tu1 {
    z13<InputStream> Z4(zzcbk request, int callingUid);

    z13<InputStream> a5(String poolKey);
}
