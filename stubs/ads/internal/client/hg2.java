// Plain stand-in for the Google Mobile Ads SDK internal class hg2.
package ads.internal.client;

public final class hg2<A, B> {
}
