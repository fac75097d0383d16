// Plain stand-in for the Google Mobile Ads SDK internal class la (a video frame listener).
package ads.internal.client;

public interface la {
    void q();

    void b(za size);

    void k(int width, int height, int rotation, float ratio);
}
