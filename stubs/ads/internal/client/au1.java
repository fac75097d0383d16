// Plain stand-in for the Google Mobile Ads SDK internal class au1 (a request source).
package ads.internal.client;

import com.google.android.gms.internal.ads.zzcbk;

public interface au1<T> {
    z13<T> a(zzcbk request);
}
