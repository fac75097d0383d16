// Plain stand-in for the Google Mobile Ads SDK internal class z13 (a listenable future).
package ads.internal.client;

import com.google.common.util.concurrent.ListenableFuture;

public interface z13<V> extends ListenableFuture<V> {
}
