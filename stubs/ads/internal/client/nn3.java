// Plain stand-in for the Google Mobile Ads SDK internal class nn3.
package ads.internal.client;

public interface nn3 {
}
