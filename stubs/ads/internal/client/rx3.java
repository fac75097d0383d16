// Plain stand-in for the Google Mobile Ads SDK internal class rx3.
package ads.internal.client;

public final class rx3 {
}
