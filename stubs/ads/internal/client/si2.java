// Plain stand-in for the Google Mobile Ads SDK internal class si2 (render settings).
package ads.internal.client;

public interface si2 {
    void a(boolean renderInBrowser);
}
