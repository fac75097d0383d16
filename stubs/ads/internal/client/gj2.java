// Plain stand-in for the Google Mobile Ads SDK internal class gj2.
package ads.internal.client;

public final class gj2 {
}
