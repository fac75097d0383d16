// Plain stand-in for the Google Mobile Ads SDK internal class cv.
package ads.internal.client;

public interface cv {
}
