package compat;

/**
 * Names of system broadcasts that differ between platform versions.
 */
public final class BroadcastActionCompat {
    private static final BroadcastActionCompat INSTANCE = new BroadcastActionCompat();

    private BroadcastActionCompat() {
    }

    public static BroadcastActionCompat getInstance() {
        return INSTANCE;
    }

    /** The status-bar click broadcast: the one action this tree names for it. */
    public String getStatusBarClickAction() {
        return "com.oplus.clicktop";
    }
}
