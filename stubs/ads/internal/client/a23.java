// Plain stand-in for the Google Mobile Ads SDK internal class a23 (a task executor).
package ads.internal.client;

import java.util.concurrent.Executor;

public interface a23 extends Executor {
}
