/*
 * Builds the wl3 provider graph for one request, from a Context, a name and an it0 component. zza
 * and zzb return the qi2 and ji2 at the two ends of that graph. The loader is built from the
 * context, the adapter, the shared state and the timer. Both result providers consume the loader,
 * and the secondary one also takes the name. Each field is assigned before any later provider
 * reads it, because reading a field that is not yet assigned would pass null into the graph.
 */
package ads.internal.client;

import android.content.Context;

import ads.internal.client.fi2;
import ads.internal.client.gi2;
import ads.internal.client.gj2;
import ads.internal.client.hg2;
import ads.internal.client.ij2;
import ads.internal.client.il3;
import ads.internal.client.it0;
import ads.internal.client.ji2;
import ads.internal.client.ki2;
import ads.internal.client.kl3;
import ads.internal.client.mi2;
import ads.internal.client.ng2;
import ads.internal.client.nj2;
import ads.internal.client.qi2;
import ads.internal.client.ri2;
import ads.internal.client.rk1;
import ads.internal.client.vr0;
import ads.internal.client.wh2;
import ads.internal.client.wk1;
import ads.internal.client.wl3;
import ads.internal.client.xh2;

public final class RequestProviderFactory implements mi2 {
    public final wl3<Context> contextProvider;
    public final wl3<wh2> sharedStateProvider;
    public final wl3<gj2> timerProvider;
    public final wl3<fi2> loaderProvider;
    public final wl3<hg2<wk1, rk1>> adapterProvider;
    public final wl3<qi2> primaryResultProvider;
    public final wl3<String> stringProvider;
    public final wl3<ji2> secondaryResultProvider;
    public final it0 component;

    public RequestProviderFactory(it0 component, Context context, String name, vr0 marker) {
        this.component = component;
        // Assigned first because the adapter, the loader and the secondary provider all take it.
        this.contextProvider = kl3.a(context);
        this.adapterProvider = new ng2(this.contextProvider, it0.s0(component), it0.t0(component));
        this.sharedStateProvider = il3.a(new xh2(it0.s0(component)));
        // One timer provider is shared by the loader and both result providers.
        this.timerProvider = il3.a(ij2.a());
        // Needs the adapter, the shared state and the timer already built, so it must stay after
        // those lines.
        this.loaderProvider = il3.a(new gi2(this.contextProvider, it0.g0(component), it0.J(component), this.adapterProvider, this.sharedStateProvider, nj2.a(), this.timerProvider));
        this.primaryResultProvider = il3.a(new ri2(this.loaderProvider, this.sharedStateProvider, this.timerProvider));
        // The name is used only by the secondary result provider below.
        this.stringProvider = kl3.b(name);
        this.secondaryResultProvider = il3.a(new ki2(this.stringProvider, this.loaderProvider, this.contextProvider, this.sharedStateProvider, this.timerProvider));
    }

    @Override
    public final qi2 zza() {
        // Each call asks the provider, so any caching depends on what il3.a returns.
        return this.primaryResultProvider.zzb();
    }

    @Override
    public final ji2 zzb() {
        return this.secondaryResultProvider.zzb();
    }
}
