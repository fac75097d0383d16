// Plain stand-in for the Google Mobile Ads SDK internal class xt1.
package ads.internal.client;

import com.google.common.util.concurrent.Futures;

import java.io.InputStream;

public final class xt1 {
    public static final w03<InputStream, Void> a = stream -> Futures.immediateFuture(null);
}
