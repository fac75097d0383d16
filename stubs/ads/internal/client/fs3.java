// Plain stand-in for the Google Mobile Ads SDK internal class fs3.
package ads.internal.client;

public interface fs3 {
}
