// Plain stand-in for the Google Mobile Ads SDK internal class ex.
package ads.internal.client;

public final class ex {
}
