// Plain stand-in for the Google Mobile Ads SDK internal class av (the metadata listener proxy).
package ads.internal.client;

import android.os.IBinder;

public final class av implements cv {
    public final IBinder remote;

    public av(IBinder remote) {
        this.remote = remote;
    }
}
