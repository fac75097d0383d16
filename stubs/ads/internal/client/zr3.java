// Plain stand-in for the Google Mobile Ads SDK internal class zr3.
package ads.internal.client;

public interface zr3 {
}
