/*
 * Checks that ServiceConfig instances keep identity equality: config() makes a new anonymous
 * subclass instance on each call, and although both return the same policy, priority and
 * availability, each equals only itself and hashes to its identity hash code.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ServiceConfigTest {
    private static ServiceConfig config() {
        return new ServiceConfig() {
            @Override
            public String getPolicy() {
                return "round_robin";
            }

            @Override
            public int getPriority() {
                return 1;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        };
    }

    @Test
    public void equalsOnlyItself() {
        ServiceConfig a = config();
        assertEquals(a, a);
        assertNotEquals(a, config());
        assertEquals(System.identityHashCode(a), a.hashCode());
    }
}
