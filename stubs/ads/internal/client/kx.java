// Plain stand-in for the Google Mobile Ads SDK internal class kx (the flag registry).
package ads.internal.client;

public final class kx {
    // A Boolean flag; the caller sets it before the renderer listener runs.
    public static cx w4;
}
