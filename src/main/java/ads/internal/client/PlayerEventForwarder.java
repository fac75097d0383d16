/*
 * One listener object that serves a ds3 player as its SurfaceHolder and TextureView callback and
 * as the target for many player and renderer events. Most events are forwarded unchanged to the
 * object that ds3.j returns. Format events store the format on ds3 before forwarding. Counter
 * events store the counters. Disable events forward first and then clear both stored values.
 * Surface callbacks pass the current surface and its size to ds3, and several state changes
 * trigger the same ds3.R call. Callbacks with empty bodies accept the event and ignore it.
 */
package ads.internal.client;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;

import ads.internal.client.ds3;
import ads.internal.client.e5;
import ads.internal.client.er3;
import ads.internal.client.fo3;
import ads.internal.client.fs3;
import ads.internal.client.g0;
import ads.internal.client.go3;
import ads.internal.client.h4;
import ads.internal.client.iq3;
import ads.internal.client.jr3;
import ads.internal.client.la;
import ads.internal.client.mq3;
import ads.internal.client.mr3;
import ads.internal.client.nn3;
import ads.internal.client.nx3;
import ads.internal.client.ps3;
import ads.internal.client.rx3;
import ads.internal.client.sn3;
import ads.internal.client.wv3;
import ads.internal.client.xa;
import ads.internal.client.za;
import ads.internal.client.zr3;

import com.google.android.gms.internal.ads.zzaft;
import com.google.android.gms.internal.ads.zzkc;

import java.util.List;

public final class PlayerEventForwarder implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, xa, wv3, h4, g0, sn3, nn3, fs3, jr3, go3 {
    public final ds3 player;

    public PlayerEventForwarder(ds3 player, zr3 marker) {
        this.player = player;
    }

    @Override
    public final void A(nx3 counters) {
        // Forwards before clearing, so during the forwarded call ds3 still holds the format and
        // counters stored by B and L.
        ds3.j(this.player).A(counters);
        ds3.v(this.player, null);
        ds3.t(this.player, null);
    }

    @Override
    public final void B(zzkc format, rx3 evaluation) {
        // Stores the format before forwarding, so the receiver already sees it on ds3. A clears it
        // again.
        ds3.v(this.player, format);
        ds3.j(this.player).B(format, evaluation);
    }

    @Override
    public final void L(nx3 counters) {
        // Keeps these counters on ds3 until A clears them.
        ds3.t(this.player, counters);
        ds3.j(this.player).L(counters);
    }

    @Override
    public final void M(boolean enabled, int reason) {
        // M, h and r0 all lead to the same ds3.R call, whatever their arguments.
        ds3.R(this.player);
    }

    @Override
    public final void N(String name, long timestamp, long duration) {
        ds3.j(this.player).N(name, timestamp, duration);
    }

    @Override
    public final void P(nx3 counters) {
        // Stored in the second slot pair, set by l and P and cleared by j.
        ds3.i(this.player, counters);
        ds3.j(this.player).P(counters);
    }

    @Override
    public final void Q(Object output, long renderTime) {
        ds3.j(this.player).Q(output, renderTime);
        // The la listeners hear about a rendered output only when it is the output ds3 currently
        // holds, compared by identity.
        if (ds3.q(this.player) == output) {
            for (la listener : ds3.o(this.player)) {
                listener.q();
            }
        }
    }

    @Override
    public final void R(mr3 oldPosition, mr3 newPosition, int reason) {
    }

    @Override
    public final void S(String name) {
        ds3.j(this.player).S(name);
    }

    @Override
    public final void T(mq3 parameters) {
    }

    @Override
    public final void a(boolean enabled) {
        // Repeated values are dropped. Only a change is stored through ds3.z and followed by
        // ds3.A.
        if (ds3.x(this.player) != enabled) {
            ds3.z(this.player, enabled);
            ds3.A(this.player);
        }
    }

    @Override
    public final void b(za size) {
        // The size is stored before anyone is notified. Each la listener then gets the object and
        // its c, d, e and f fields separately.
        ds3.l(this.player, size);
        ds3.j(this.player).b(size);
        for (la listener : ds3.o(this.player)) {
            listener.b(size);
            listener.k(size.c, size.d, size.e, size.f);
        }
    }

    @Override
    public final void c0(int count, long elapsed) {
        ds3.j(this.player).c0(count, elapsed);
    }

    @Override
    public final void f(Exception error) {
        ds3.j(this.player).f(error);
    }

    @Override
    public final void f0(long position) {
        ds3.j(this.player).f0(position);
    }

    @Override
    public final void h(int state) {
        ds3.R(this.player);
    }

    @Override
    public final void i(long offset, int count) {
        ds3.j(this.player).i(offset, count);
    }

    @Override
    public final void j(nx3 counters) {
        // Forwards before clearing the pair set by l and P, the same order that A uses.
        ds3.j(this.player).j(counters);
        ds3.k(this.player, null);
        ds3.i(this.player, null);
    }

    @Override
    public final void l(zzkc format, rx3 evaluation) {
        ds3.k(this.player, format);
        ds3.j(this.player).l(format, evaluation);
    }

    @Override
    public final void m(Exception error) {
        ds3.j(this.player).m(error);
    }

    @Override
    public final void n0(String name) {
        ds3.j(this.player).n0(name);
    }

    @Override
    public final void n() {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is attached before its size is reported, so the size applies to the new
        // surface.
        ds3.F(this.player, surfaceTexture);
        ds3.D(this.player, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaches the output and reports a zero size. Returning true tells TextureView it may
        // release the SurfaceTexture itself after this call.
        ds3.C(this.player, null);
        ds3.D(this.player, 0, 0);
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        ds3.D(this.player, width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void p0(int size, long duration, long elapsed) {
        ds3.j(this.player).p0(size, duration, elapsed);
    }

    @Override
    public final void r(Exception error) {
        ds3.j(this.player).r(error);
    }

    @Override
    public final void r0(boolean enabled) {
        ds3.R(this.player);
    }

    @Override
    public final void s(String name, long timestamp, long duration) {
        ds3.j(this.player).s(name, timestamp, duration);
    }

    @Override
    public final void t(zzkc format) {
    }

    @Override
    public final void b0(zzkc format) {
    }

    @Override
    public final void u(iq3 item, int reason) {
    }

    @Override
    public final void E(boolean enabled) {
    }

    @Override
    public final void I(int reason) {
    }

    @Override
    public final void W(boolean enabled, int state) {
    }

    @Override
    public final void C(fo3 metadata) {
    }

    @Override
    public final void H(er3 error) {
    }

    @Override
    public final void G(List list) {
    }

    @Override
    public final void V(ps3 timeline, int reason) {
    }

    @Override
    public final void l0(zzaft groups, e5 selections) {
    }

    @Override
    public final void c(boolean enabled) {
    }

    @Override
    public final void d(boolean enabled) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Only the size is passed on. The surface itself is not reattached here.
        ds3.D(this.player, width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Reports a 0 by 0 size, and the surface reference on ds3 is left as it is.
        ds3.D(this.player, 0, 0);
    }
}
