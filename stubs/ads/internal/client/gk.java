// Plain stand-in for the Google Mobile Ads SDK internal class gk.
package ads.internal.client;

public final class gk {
}
