// Plain stand-in for the Google Mobile Ads SDK internal class rt1 (a failure with a code).
package ads.internal.client;

public final class rt1 extends Exception {
    public final int code;

    public rt1(int code) {
        this.code = code;
    }
}
