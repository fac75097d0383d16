// Plain stand-in for the Google Mobile Ads SDK internal class ut1.
package ads.internal.client;

import com.google.android.gms.internal.ads.zzcbk;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.InputStream;

public final class ut1 implements w03<InputStream, zzcbk> {
    private final zzcbk request;

    public ut1(zzcbk request) {
        this.request = request;
    }

    // Once the stream has come, the request is handed on.
    @Override
    public ListenableFuture<zzcbk> apply(InputStream stream) {
        return Futures.immediateFuture(request);
    }
}
