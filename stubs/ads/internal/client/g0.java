// Plain stand-in for the Google Mobile Ads SDK internal class g0.
package ads.internal.client;

public interface g0 {
}
