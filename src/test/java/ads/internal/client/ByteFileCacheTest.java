/*
 * Checks ByteFileCache against a real temp file and the wall clock. Its bytes are read once and
 * each caller gets its own array. isFresh(0) is true when hn3 is built from 3599 seconds ahead of
 * now and false from 3600.
 */
package ads.internal.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class ByteFileCacheTest {
    @Test
    public void readsTheDataFileOnceAndHandsOutCopies() throws Exception {
        File data = File.createTempFile("cache", ".bin");
        Files.write(data.toPath(), new byte[] {1, 2, 3});
        ByteFileCache cache = new ByteFileCache(new hn3(0), null, data, null);
        byte[] first = cache.readBytes();
        first[0] = 9;
        // Deleting the file and changing the first array must not affect the second read, which
        // still gives 1, 2, 3.
        assertTrue(data.delete());
        assertArrayEquals(new byte[] {1, 2, 3}, cache.readBytes());
    }

    @Test
    public void isFreshUntilTheMetadataTimeIsAnHourAhead() {
        assertTrue(isFreshAt(3599));
        assertFalse(isFreshAt(3600));
    }

    private static boolean isFreshAt(long secondsAhead) {
        long now;
        boolean fresh;
        // Repeated until the check falls within one second of the time it was built from.
        do {
            now = System.currentTimeMillis() / 1000;
            fresh = new ByteFileCache(new hn3(now + secondsAhead), null, null, null).isFresh(0);
        } while (now != System.currentTimeMillis() / 1000);
        return fresh;
    }
}
