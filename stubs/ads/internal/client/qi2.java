// Plain stand-in for the Google Mobile Ads SDK internal class qi2.
package ads.internal.client;

public final class qi2 {
}
