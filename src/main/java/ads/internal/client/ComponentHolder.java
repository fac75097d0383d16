/*
 * Process-wide singleton, created when the class loads, that owns exactly one dx, one ex and one
 * ix. The static getters always return those same shared instances, so every caller works with the
 * same objects.
 */
package ads.internal.client;

import ads.internal.client.dx;
import ads.internal.client.ex;
import ads.internal.client.ix;

public final class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();
    public final dx clientRegistry = new dx();
    public final ex clientUtil = new ex();
    public final ix flagReader = new ix();

    public ComponentHolder() {
    }

    public static ex getClientUtil() {
        return INSTANCE.clientUtil;
    }

    public static dx getClientRegistry() {
        return INSTANCE.clientRegistry;
    }

    public static ix getFlagReader() {
        return INSTANCE.flagReader;
    }
}
