// Plain stand-in for the Google Mobile Ads SDK internal class su3.
package ads.internal.client;

public interface su3 {
}
