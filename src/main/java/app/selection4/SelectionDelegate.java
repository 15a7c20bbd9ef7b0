/*
 * Abstract selection contract that a screen implements. select and deselect wrap one key in a
 * single-element list and return the result of selectAll or deselectAll, and the default layout
 * type is LIST.
 */
package app.selection4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SelectionDelegate<K> {
    public abstract boolean canSelect(K key);

    public final boolean deselect(K key) {
        return deselectAll(CollectionsKt.arrayListOf(key));
    }

    public abstract boolean deselectAll(ArrayList<K> arrayList);

    public SelectionTracker.LayoutType getLayoutType() {
        return SelectionTracker.LayoutType.LIST;
    }

    public abstract List<K> getSelectedItems();

    public abstract boolean hasSelection();

    public abstract boolean isSelectable(K key);

    public abstract boolean isSelectionEnabled();

    /**
     * True only when hasSelection is true and getSelectedItems returns a non-null, non-empty list.
     */
    public final boolean isSelectionEmpty() {
        Collection<K> selectedItems = getSelectedItems();
        return hasSelection() && !(selectedItems == null || selectedItems.isEmpty());
    }

    public final boolean select(K key) {
        return selectAll(CollectionsKt.arrayListOf(key));
    }

    public abstract boolean selectAll(ArrayList<K> arrayList);
}
