/*
 * Runs PoolUrlFetcher with a list as its executor, a gt1 stub and a tu1 stub that records the uid
 * passed to Z4. The calling uid is 4321 only while fetchPoolEntry runs and is reset before the
 * queued tasks run. The assertion on 4321 therefore holds only if the uid is captured at call
 * time, not when the task runs.
 */
package ads.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.zzcbk;
import com.google.common.util.concurrent.Futures;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PoolUrlFetcherTest extends com.brilalio.qr.sensei.AppTest {
    @Test
    public void theFallbackGetsTheCallersUidAfterTheBinderCallHasReturned() throws Exception {
        List<Runnable> scheduled = new ArrayList<>();
        int[] passedUid = {-1};
        gt1 failingLoader = new gt1() {
            public z13<InputStream> a(zzcbk request) { return q13.c(new rt1(1)); }
            public z13<InputStream> c(String poolKey) { return null; }
        };
        tu1 pool = new tu1() {
            public z13<InputStream> Z4(zzcbk request, int callingUid) {
                passedUid[0] = callingUid;
                return g13.E(Futures.immediateFuture(new ByteArrayInputStream(new byte[0])));
            }
            public z13<InputStream> a5(String poolKey) { return null; }
        };
        zzcbk request = new zzcbk();
        ShadowBinder.setCallingUid(4321);
        // scheduled::add stores every submitted task in the list instead of running it.
        z13<zzcbk> result = new PoolUrlFetcher(scheduled::add, failingLoader, () -> pool).fetchPoolEntry(request);
        ShadowBinder.reset(); // the binder call has returned before the scheduler runs the fallback
        while (!scheduled.isEmpty()) scheduled.remove(0).run();
        assertSame(request, result.get());
        assertEquals(4321, passedUid[0]);
    }
}
