// Plain stand-in for the Google Mobile Ads SDK internal class w03 (an async function).
package ads.internal.client;

import com.google.common.util.concurrent.AsyncFunction;

public interface w03<I, O> extends AsyncFunction<I, O> {
}
