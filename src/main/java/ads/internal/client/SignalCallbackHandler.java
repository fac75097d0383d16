/*
 * f8 callback holding an ru3 target. Its a method casts each event to su3, which throws
 * ClassCastException for other types, and does nothing more.
 */
package ads.internal.client;

import ads.internal.client.f8;
import ads.internal.client.ru3;
import ads.internal.client.su3;

public final class SignalCallbackHandler implements f8 {
    public final ru3 target;

    public SignalCallbackHandler(ru3 target, boolean flag, int value) {
        this.target = target;
    }

    @Override
    public final void a(Object event) {
        su3 listener = (su3) event;
    }
}
