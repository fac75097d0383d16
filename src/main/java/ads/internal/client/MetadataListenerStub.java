/*
 * Base Binder stub for the ad-metadata-changed listener interface cv. asInterface turns an IBinder
 * into a cv: it returns the in-process implementation when queryLocalInterface finds one under
 * that descriptor, and otherwise wraps the binder in an av proxy.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ads.internal.client.av;
import ads.internal.client.cv;
import ads.internal.client.jn3;

public abstract class MetadataListenerStub extends jn3 implements cv {
    public static cv asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        return queryLocalInterface instanceof cv ? (cv) queryLocalInterface : new av(iBinder);
    }

    protected MetadataListenerStub() {
        super(null);
    }
}
