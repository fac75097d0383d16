// Plain stand-in for the Google Mobile Ads SDK internal class fo3.
package ads.internal.client;

public final class fo3 {
}
