/*
 * Stores a saved-state owner on a view as its tag under the key from ViewTreeIds.
 */
package savedstate;

import android.view.View;

public final class ViewTreeSavedStateOwners {
    public static void setViewTreeSavedStateOwner(View view, SavedStateOwner owner) {
        view.setTag(ViewTreeIds.view_tree_saved_state_registry_owner, owner);
    }
}
