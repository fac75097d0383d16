/*
 * Mutable session record. All fields start false, zero or null, and enabled stays false because it
 * is final and set only here.
 */
package ads.internal.client;

import ads.internal.client.gk;

public final class SessionState {
    public String name;
    public boolean active = false;
    public boolean completed = false;
    public final boolean enabled;
    public long timestamp;
    public gk handle;

    public SessionState() {
        enabled = false;
        timestamp = 0L;
        handle = null;
    }
}
