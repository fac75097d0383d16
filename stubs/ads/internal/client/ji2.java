// Plain stand-in for the Google Mobile Ads SDK internal class ji2.
package ads.internal.client;

public final class ji2 {
}
