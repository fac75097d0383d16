// Plain stand-in for the Google Mobile Ads SDK internal class kp0.
package ads.internal.client;

public final class kp0 {
}
