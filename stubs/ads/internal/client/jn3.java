// Plain stand-in for the Google Mobile Ads SDK internal class jn3 (a binder base).
package ads.internal.client;

import android.os.Binder;

public class jn3 extends Binder {
    public jn3(String descriptor) {
    }
}
