/*
 * Abstract base for service settings read through policy, priority and availability getters. Its
 * equals is identity and is final, so no subclass can change it; toString reports the three getter
 * values.
 */
package app.config;

import com.google.common.base.MoreObjects;

public abstract class ServiceConfig extends ServiceConfigBase
{
    /**
     * A shared wrapper whose config is an UnusedConfig and whose error starts out null.
     */
    public static final ConfigOrError UNUSED_CONFIG = ConfigOrError.of(new UnusedConfig());

    public abstract String getPolicy();

    public abstract int getPriority();

    public abstract boolean isAvailable();

    public ServiceConfig() {
        super();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("policy", this.getPolicy()).add("priority", this.getPriority()).add("available", this.isAvailable()).toString();
    }

    public static final class UnusedConfig
    {
        public UnusedConfig() {
            super();
        }

        @Override
        public String toString() {
            return "service config is unused";
        }
    }
}
