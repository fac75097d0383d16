// Plain stand-in for the Google Mobile Ads SDK internal class za (a video size).
package ads.internal.client;

public final class za {
    public int c;
    public int d;
    public int e;
    public float f;
}
