// Plain stand-in for the Google Mobile Ads SDK internal class nx3.
package ads.internal.client;

public final class nx3 {
}
