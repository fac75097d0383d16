// Plain stand-in for the Google Mobile Ads SDK internal class xe3 (a byte string).
package ads.internal.client;

import java.io.IOException;
import java.io.InputStream;

public final class xe3 {
    private final byte[] bytes;

    private xe3(byte[] bytes) {
        this.bytes = bytes;
    }

    public static xe3 L(InputStream in) throws IOException {
        return new xe3(in.readAllBytes());
    }

    public byte[] O() {
        return bytes.clone();
    }
}
