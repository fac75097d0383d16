// Plain stand-in for the Google Mobile Ads SDK internal class e5.
package ads.internal.client;

public final class e5 {
}
