// Plain stand-in for the Google Mobile Ads SDK internal class er3.
package ads.internal.client;

public final class er3 {
}
