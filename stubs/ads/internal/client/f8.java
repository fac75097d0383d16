// Plain stand-in for the Google Mobile Ads SDK internal class f8 (a listener event).
package ads.internal.client;

public interface f8 {
    void a(Object listener);
}
