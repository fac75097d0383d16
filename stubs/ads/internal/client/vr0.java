// Plain stand-in for the Google Mobile Ads SDK internal class vr0.
package ads.internal.client;

public interface vr0 {
}
