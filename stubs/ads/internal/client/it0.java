// Plain stand-in for the Google Mobile Ads SDK internal class it0 (the ad component).
package ads.internal.client;

public class it0 {
    public wl3<?> s0;
    public wl3<?> t0;
    public wl3<?> g0;
    public wl3<?> J;

    public static wl3<?> s0(it0 component) {
        return component.s0;
    }

    public static wl3<?> t0(it0 component) {
        return component.t0;
    }

    public static wl3<?> g0(it0 component) {
        return component.g0;
    }

    public static wl3<?> J(it0 component) {
        return component.J;
    }
}
