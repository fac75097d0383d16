// Plain stand-in for the Google Mobile Ads SDK internal class fi2.
package ads.internal.client;

public final class fi2 {
}
