/*
 * Drives a NestedCollectionView over key k, backed by a HashSet and an ew2 holding a HashMap, and
 * checks the ew2's map and totalSize after each change.
 */
package ads.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class NestedCollectionViewTest {
    private final ew2 multimap = new ew2(new HashMap());
    private final Set<String> delegate = new HashSet<>();
    private final NestedCollectionView view = new NestedCollectionView(multimap, "k", delegate, null);

    @Test
    public void addPutsTheKeyInTheMapAndCountsOnlyGrowth() {
        assertTrue(view.add("a"));
        assertSame(delegate, multimap.map.get("k"));
        assertFalse(view.add("a"));
        // Only b and c are new, so totalSize goes from 1 to 3 and the set keeps a single c.
        assertTrue(view.addAll(Arrays.asList("a", "b", "c", "c")));
        assertEquals(Set.of("a", "b", "c"), delegate);
        assertEquals(3, multimap.totalSize);
    }

    @Test
    public void removingTheLastEntryDropsTheKey() {
        view.addAll(Arrays.asList("a", "b", "c"));
        // Removing a and b takes totalSize from 3 to 1; the key stays while c remains.
        assertTrue(view.removeAll(Arrays.asList("a", "b")));
        assertEquals(1, multimap.totalSize);
        assertTrue(view.remove("c"));
        assertFalse(multimap.map.containsKey("k"));
        assertEquals(0, multimap.totalSize);
        assertTrue(delegate.isEmpty());
    }
}
