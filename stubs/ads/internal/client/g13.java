// Plain stand-in for the Google Mobile Ads SDK internal class g13 (a fluent future).
package ads.internal.client;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class g13<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> implements z13<V> {
    private g13(ListenableFuture<V> future) {
        super(future);
    }

    public static <V> g13<V> E(ListenableFuture<V> future) {
        return new g13<>(future);
    }
}
