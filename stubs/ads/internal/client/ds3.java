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

    public static xa j(ds3 player) {
        return player.listener;
    }

    public static CopyOnWriteArraySet<la> o(ds3 player) {
        return player.frameListeners;
    }

    public static void k(ds3 player, zzkc format) {
        player.audioFormat = format;
    }

    public static void v(ds3 player, zzkc format) {
        player.videoFormat = format;
    }

    public static void i(ds3 player, nx3 counters) {
        player.audioCounters = counters;
    }

    public static void t(ds3 player, nx3 counters) {
        player.videoCounters = counters;
    }

    public static void l(ds3 player, za size) {
        player.videoSize = size;
    }

    public static Object q(ds3 player) {
        return player.surface;
    }

    public static void C(ds3 player, Object surface) {
        player.surface = surface;
    }

    public static void F(ds3 player, SurfaceTexture texture) {
        player.surface = new Surface(texture);
    }

    public static void D(ds3 player, int width, int height) {
        player.surfaceWidth = width;
        player.surfaceHeight = height;
    }

    public static boolean x(ds3 player) {
        return player.skipSilence;
    }

    public static void z(ds3 player, boolean skipSilence) {
        player.skipSilence = skipSilence;
    }

    // No audio renderer to tell of skip-silence changes on this host.
    public static void A(ds3 player) {
    }

    // No wake or Wi-Fi lock to update on this host.
    public static void R(ds3 player) {
    }
}
