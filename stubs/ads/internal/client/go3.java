// Plain stand-in for the Google Mobile Ads SDK internal class go3.
package ads.internal.client;

public interface go3 {
}
