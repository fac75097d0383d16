/*
 * f8 callback that stores an ru3 target and a signal string. Its a method only casts the event to
 * su3, which throws ClassCastException for any other type, and does nothing more.
 */
package ads.internal.client;

import ads.internal.client.f8;
import ads.internal.client.ru3;
import ads.internal.client.su3;

public final class CallbackHandler implements f8 {
    public final ru3 target;
    public final String signal;

    public CallbackHandler(ru3 target, String signal, long first, long second) {
        this.target = target;
        this.signal = signal;
    }

    @Override
    public final void a(Object event) {
        su3 listener = (su3) event;
    }
}
