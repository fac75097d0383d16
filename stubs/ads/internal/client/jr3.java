// Plain stand-in for the Google Mobile Ads SDK internal class jr3.
package ads.internal.client;

public interface jr3 {
}
