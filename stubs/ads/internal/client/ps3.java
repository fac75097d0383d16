// Plain stand-in for the Google Mobile Ads SDK internal class ps3.
package ads.internal.client;

public final class ps3 {
}
