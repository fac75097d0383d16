/*
 * Pairs hn3 metadata with three files and reads the data file into memory on demand. readBytes
 * loads dataFile into cachedBytes and returns a fresh copy of that array on every call, so changes
 * a caller makes to the returned array never reach the cache. isFresh judges age only from
 * metadata.F() against the current time in epoch seconds.
 */
package ads.internal.client;

import ads.internal.client.hn3;
import ads.internal.client.xe3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class ByteFileCache {
    public byte[] cachedBytes;
    public final File primaryFile;
    public final File backupFile;
    public final File dataFile;
    public final hn3 metadata;

    public ByteFileCache(hn3 metadata, File primaryFile, File dataFile, File backupFile) {
        this.metadata = metadata;
        this.primaryFile = primaryFile;
        this.backupFile = backupFile;
        this.dataFile = dataFile;
    }

    public final File getBackupFile() {
        return this.backupFile;
    }

    public final File getPrimaryFile() {
        return this.primaryFile;
    }

    public final hn3 getMetadata() {
        return this.metadata;
    }

    /**
     * Subtracts the current epoch seconds from metadata.F(). If F() is now plus 1800, the result
     * is 1800, which is below 3600, so it returns true. A past F() gives a negative result, which
     * also returns true.
     */
    public final boolean isFresh(long time) {
        return this.metadata.F() - (System.currentTimeMillis() / 1000) < 3600;
    }

    // Reads the data file once and hands out copies; a failed read is cached as null.
    public final byte[] readBytes() {
        // A read is attempted whenever cachedBytes is null, so after a failed read the next call
        // tries the file again.
        if (this.cachedBytes == null) {
            FileInputStream fileInputStream = null;
            byte[] bytes = null;
            try {
                fileInputStream = new FileInputStream(this.dataFile);
                // An IOException from opening or reading leaves bytes null, and that null is then
                // stored in cachedBytes.
                bytes = xe3.L(fileInputStream).O();
            } catch (IOException ignored) {
            } catch (Throwable th) {
                // Any other Throwable closes the stream before it is rethrown, so the handle is
                // never left open on that path.
                com.google.android.gms.common.util.IOUtils.closeQuietly(fileInputStream);
                throw th;
            }
            // Closes the stream on the normal path and the IOException path, after the try block
            // ends.
            com.google.android.gms.common.util.IOUtils.closeQuietly(fileInputStream);
            this.cachedBytes = bytes;
        }
        if (this.cachedBytes == null) {
            return null;
        }
        byte[] copySource = this.cachedBytes;
        // Returns a copy rather than cachedBytes itself, which keeps the cached array unchanged
        // across callers.
        return Arrays.copyOf(copySource, copySource.length);
    }
}
