/*
 * jl3 provider whose zzb creates a new kp0 on every call.
 */
package ads.internal.client;

import ads.internal.client.jl3;
import ads.internal.client.kp0;

public final class ObjectProvider implements jl3 {
    @Override
    public final Object zzb() {
        return new kp0();
    }
}
