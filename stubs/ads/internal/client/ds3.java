// Plain stand-in for the Google Mobile Ads SDK internal class ds3 (the player).
package ads.internal.client;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.internal.ads.zzkc;

import java.util.concurrent.CopyOnWriteArraySet;

public class ds3 {
    public xa listener;
    public final CopyOnWriteArraySet<la> frameListeners = new CopyOnWriteArraySet<>();
    public zzkc audioFormat;
    public zzkc videoFormat;
    public nx3 audioCounters;
    public nx3 videoCounters;
    public za videoSize;
    public Object surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean skipSilence;

    public static xa j(ds3 p) {
        return p.listener;
    }

    public static CopyOnWriteArraySet<la> o(ds3 p) {
        return p.frameListeners;
    }

    public static void k(ds3 p, zzkc format) {
        p.audioFormat = format;
    }

    public static void v(ds3 p, zzkc format) {
        p.videoFormat = format;
    }

    public static void i(ds3 p, nx3 counters) {
        p.audioCounters = counters;
    }

    public static void t(ds3 p, nx3 counters) {
        p.videoCounters = counters;
    }

    public static void l(ds3 p, za size) {
        p.videoSize = size;
    }

    public static Object q(ds3 p) {
        return p.surface;
    }

    public static void C(ds3 p, Object surface) {
        p.surface = surface;
    }

    public static void F(ds3 p, SurfaceTexture texture) {
        p.surface = new Surface(texture);
    }

    public static void D(ds3 p, int width, int height) {
        p.surfaceWidth = width;
        p.surfaceHeight = height;
    }

    public static boolean x(ds3 p) {
        return p.skipSilence;
    }

    public static void z(ds3 p, boolean skipSilence) {
        p.skipSilence = skipSilence;
    }

    // No audio renderer to tell of skip-silence changes on this host.
    public static void A(ds3 p) {
    }

    // No wake or Wi-Fi lock to update on this host.
    public static void R(ds3 p) {
    }
}
