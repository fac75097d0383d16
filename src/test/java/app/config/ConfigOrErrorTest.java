/*
 * Checks the value behaviour of ConfigOrError: instances from of compare and hash by their config,
 * an error set on only one side makes them unequal, and toString prints the config alone, even
 * with an error set.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ConfigOrErrorTest {
    @Test
    public void equalsComparesConfigAndError() {
        ConfigOrError a = ConfigOrError.of("cfg");
        ConfigOrError b = ConfigOrError.of("cfg");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, ConfigOrError.of("other"));
        ErrorStatus error = new ErrorStatus();
        a.error = error;
        assertNotEquals(a, b);
        // Sharing one ErrorStatus instance is enough for equality again.
        b.error = error;
        assertEquals(a, b);
    }

    @Test
    public void toStringShowsTheConfigEvenWithAnError() {
        ConfigOrError value = ConfigOrError.of("cfg");
        value.error = new ErrorStatus();
        assertEquals("ConfigOrError{config=cfg}", value.toString());
        assertEquals("ConfigOrError{config=service config is unused}", ServiceConfig.UNUSED_CONFIG.toString());
    }
}
