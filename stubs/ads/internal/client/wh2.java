// Plain stand-in for the Google Mobile Ads SDK internal class wh2.
package ads.internal.client;

public final class wh2 {
}
