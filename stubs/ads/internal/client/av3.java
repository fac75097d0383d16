// Plain stand-in for the Google Mobile Ads SDK internal class av3.
package ads.internal.client;

public interface av3 {
}
