// Plain stand-in for the Google Mobile Ads SDK internal class mr3.
package ads.internal.client;

public final class mr3 {
}
