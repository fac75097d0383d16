// Plain stand-in for the Google Mobile Ads SDK internal class iq3.
package ads.internal.client;

public final class iq3 {
}
