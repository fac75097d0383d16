/*
 * Immutable triple of an event name, a Bundle of parameters and an origin string. The Bundle is
 * kept by reference, so later changes to it stay visible here.
 */
package ads.internal.client;

import android.os.Bundle;

public final class EventParams {
    public final String name;
    public final Bundle params;
    public final String origin;

    public EventParams(String name, Bundle params, String origin) {
        this.name = name;
        this.params = params;
        this.origin = origin;
    }

    public final String getName() {
        return this.name;
    }
}
