// Plain stand-in for the Google Mobile Ads SDK internal class q13 (future helpers).
package ads.internal.client;

import com.google.common.util.concurrent.Futures;

public final class q13 {
    public static <V> z13<V> c(Throwable error) {
        return g13.E(Futures.immediateFailedFuture(error));
    }

    public static <V, X extends Throwable> z13<V> g(z13<? extends V> input, Class<X> type, w03<? super X, ? extends V> fallback, a23 executor) {
        return g13.E(Futures.catchingAsync(input, type, fallback, executor));
    }

    public static <I, O> z13<O> i(z13<I> input, w03<? super I, ? extends O> function, a23 executor) {
        return g13.E(Futures.transformAsync(input, function, executor));
    }
}
