/*
 * Feeds RenderInBrowserHandler maps and records what reaches its consumer. Of the four maps, TRUE
 * gives true, yes gives false, and an empty value or a missing key records nothing. A consumer
 * that throws IllegalArgumentException must surface as IllegalStateException with a fixed message.
 */
package ads.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderInBrowserHandlerTest extends com.brilalio.qr.sensei.AppTest {
    @Test
    public void passesTheParsedFlagOnAndSkipsAMissingOne() {
        List<Boolean> applied = new ArrayList<>();
        RenderInBrowserHandler handler = new RenderInBrowserHandler(applied::add);
        // TRUE in upper case counting as true shows that the parse ignores case.
        handler.a(Collections.singletonMap("render_in_browser", "TRUE"));
        handler.a(Collections.singletonMap("render_in_browser", "yes"));
        handler.a(Collections.singletonMap("render_in_browser", ""));
        handler.a(Collections.emptyMap());
        assertEquals(List.of(true, false), applied);
    }

    @Test
    public void turnsAFailedSettingIntoIllegalStateException() {
        // This consumer always throws, so every handled value fails.
        RenderInBrowserHandler handler = new RenderInBrowserHandler(value -> {
            throw new IllegalArgumentException();
        });
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> handler.a(Collections.singletonMap("render_in_browser", "true")));
        assertEquals("Invalid render_in_browser state", e.getMessage());
    }
}
