// Plain stand-in for the Google Mobile Ads SDK internal class wk1.
package ads.internal.client;

public final class wk1 {
}
