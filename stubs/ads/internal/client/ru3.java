// Plain stand-in for the Google Mobile Ads SDK internal class ru3.
package ads.internal.client;

public interface ru3 {
}
