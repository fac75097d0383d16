/*
 * Pairs a required, non-null config object with a mutable error slot and gives the pair value
 * semantics. Two instances are equal when both their error and config are equal, and the hash is
 * built from the same two fields, so it stays consistent with equals.
 */
package app.config;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public final class ConfigOrError
{
    public final Object config;
    /**
     * Public and not final, unlike config. The constructor leaves it null, so any error must be
     * assigned afterwards, and assigning it changes both equals and hashCode.
     */
    public ErrorStatus error;

    public ConfigOrError(final Object config) {
        super();
        this.config = Preconditions.checkNotNull(config, "config");
    }

    public static ConfigOrError of(Object config) {
        return new ConfigOrError(config);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class<?> otherClass = o.getClass();
        if (ConfigOrError.class == otherClass) {
            ConfigOrError other = (ConfigOrError) o;
            if (!Objects.equal(this.error, other.error) || !Objects.equal(this.config, other.config)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[] { this.error, this.config });
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper;
        if (this.config != null) {
            helper = MoreObjects.toStringHelper(this).add("config", this.config);
        }
        else {
            helper = MoreObjects.toStringHelper(this).add("error", this.error);
        }
        return helper.toString();
    }
}
