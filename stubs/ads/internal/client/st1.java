// Plain stand-in for the Google Mobile Ads SDK internal class st1.
package ads.internal.client;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class st1 {
    // Fails with the wrapped cause instead of the ExecutionException.
    public static final w03<ExecutionException, InputStream> a = error -> q13.c(error.getCause());
}
