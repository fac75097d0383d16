// Plain stand-in for the Google Mobile Ads SDK internal class rk1.
package ads.internal.client;

public final class rk1 {
}
