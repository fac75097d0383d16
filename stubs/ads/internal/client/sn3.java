// Plain stand-in for the Google Mobile Ads SDK internal class sn3.
package ads.internal.client;

public interface sn3 {
}
