// Plain stand-in for the Google Mobile Ads SDK internal class h4.
package ads.internal.client;

public interface h4 {
}
