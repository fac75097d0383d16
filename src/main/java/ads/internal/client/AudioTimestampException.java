/*
 * Checked exception that reports an audio track timestamp discontinuity; the constructor takes the
 * actual value first and the expected value second.
 */
package ads.internal.client;

public final class AudioTimestampException extends Exception {
    public AudioTimestampException(long actual, long expected) {
        super("Unexpected audio track timestamp discontinuity: expected " + expected + ", got " + actual);
    }
}
