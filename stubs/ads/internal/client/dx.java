// Plain stand-in for the Google Mobile Ads SDK internal class dx.
package ads.internal.client;

public final class dx {
}
