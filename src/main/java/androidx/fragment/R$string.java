/*
 * Holds one string resource ID as a constant in a non-instantiable class.
 */
package androidx.fragment;

public final class R$string {

    public static final int status_bar_notification_info_overflow = 0x7f1000dc;

    /**
     * Private so no instances can be created outside this class.
     */
    private R$string () {
    }

}
