/*
 * Holds one view-tag key, set in a static block, so it is never a compile-time constant.
 */
package savedstate;

public final class ViewTreeIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131297198;
    }
}
