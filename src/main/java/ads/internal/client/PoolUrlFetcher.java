package ads.internal.client;

import android.os.Binder;

import ads.internal.client.a23;
import ads.internal.client.au1;
import ads.internal.client.dl3;
import ads.internal.client.g13;
import ads.internal.client.gt1;
import ads.internal.client.lr1;
import ads.internal.client.q13;
import ads.internal.client.rt1;
import ads.internal.client.st1;
import ads.internal.client.tu1;
import ads.internal.client.ut1;
import ads.internal.client.vt1;
import ads.internal.client.w03;
import ads.internal.client.wc3;
import ads.internal.client.xt1;
import ads.internal.client.z13;

import com.google.android.gms.internal.ads.zzcbk;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Fetches pool entries, trying the URL loader first and the pool service second.
 */
public final class PoolUrlFetcher {
    public final dl3<tu1> poolService;
    public final a23 taskScheduler;
    public final gt1 urlLoader;

    public PoolUrlFetcher(a23 taskScheduler, gt1 urlLoader, dl3<tu1> poolService) {
        this.taskScheduler = taskScheduler;
        this.urlLoader = urlLoader;
        this.poolService = poolService;
    }

    // Runs the primary source and falls back to the secondary one when it signals an rt1 failure.
    public final <RetT> z13<RetT> fetchWithFallback(zzcbk request, au1<InputStream> primary, au1<InputStream> fallback, w03<InputStream, RetT> transform) {
        // If a2.f accepts the URL, the primary source is skipped and an rt1(1) failure is
        // raised at once, which sends the request to the fallback.
        String url = request.p;
        c.e.b.b.a.y.t.d();
        // st1.a maps an ExecutionException to another failure. The fallback runs only when the
        // failure is an rt1; other failures pass through.
        return q13.g(q13.i(g13.E(c.e.b.b.a.y.b.a2.f(url) ? q13.c(new rt1(1)) : q13.g(primary.a(request), ExecutionException.class, st1.a, this.taskScheduler)), transform, this.taskScheduler), rt1.class, error -> q13.i(fallback.a(request), transform, this.taskScheduler), this.taskScheduler);
    }

    public final z13<zzcbk> fetchPoolEntry(zzcbk request) {
        ut1 transform = new ut1(request);
        // The fallback passes the caller's Binder uid, read here on the incoming binder thread,
        // since the fallback itself may run later on the task scheduler.
        int callingUid = Binder.getCallingUid();
        return fetchWithFallback(request, vt1.b(this.urlLoader), entry -> this.poolService.zzb().Z4(entry, callingUid), transform);
    }

    public final z13<Void> removeUrl(zzcbk request) {
        // An empty pool key ends the call with an lr1 code 2 failure before either source is
        // tried.
        if (wc3.d(request.v)) {
            return q13.c(new lr1(2, "Pool key missing from removeUrl call."));
        }
        return fetchWithFallback(request, entry -> this.urlLoader.c(entry.v), entry -> this.poolService.zzb().a5(entry.v), xt1.a);
    }
}
