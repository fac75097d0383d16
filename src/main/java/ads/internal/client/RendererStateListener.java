/*
 * Times the RENDERER stage while flag kx.w4 is on. m records a start time on the yv1 tracker
 * through e, and j and w each pass the time elapsed since that start to g. Events for other
 * stages, and every q call, change nothing.
 */
package ads.internal.client;

import ads.internal.client.kn2;
import ads.internal.client.kx;
import ads.internal.client.rn2;
import ads.internal.client.yv1;

public final class RendererStateListener implements rn2 {
    public final yv1 tracker;

    public RendererStateListener(yv1 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void j(kn2 stage, String name, Throwable error) {
        // A start value of 0 means no start was recorded, so no duration is reported. Example:
        // start 1000, clock 1250, so g receives 250.
        if (((Boolean) ComponentHolder.getFlagReader().b(kx.w4)).booleanValue() && kn2.RENDERER.equals(stage) && this.tracker.f() != 0) {
            this.tracker.g(c.e.b.b.a.y.t.k().b() - this.tracker.f());
        }
    }

    @Override
    public final void m(kn2 stage, String name) {
        if (((Boolean) ComponentHolder.getFlagReader().b(kx.w4)).booleanValue() && kn2.RENDERER.equals(stage)) {
            this.tracker.e(c.e.b.b.a.y.t.k().b());
        }
    }

    @Override
    public final void q(kn2 stage, String name) {
    }

    @Override
    public final void w(kn2 stage, String name) {
        // Same measurement as in j, taken on this callback.
        if (((Boolean) ComponentHolder.getFlagReader().b(kx.w4)).booleanValue() && kn2.RENDERER.equals(stage) && this.tracker.f() != 0) {
            this.tracker.g(c.e.b.b.a.y.t.k().b() - this.tracker.f());
        }
    }
}
