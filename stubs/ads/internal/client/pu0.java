// Plain stand-in for the Google Mobile Ads SDK internal class pu0 (a message handler).
package ads.internal.client;

import java.util.Map;

public interface pu0 {
    void a(Map<String, String> map);
}
