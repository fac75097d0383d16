// Plain stand-in for the Google Mobile Ads SDK internal class lr1 (a failure with a code).
package ads.internal.client;

public final class lr1 extends Exception {
    public final int code;

    public lr1(int code, String message) {
        super(message);
        this.code = code;
    }
}
