/*
 * Tracks whether the list's last item has view type 104 and, if it does, stores that item's index.
 * updateHeader must run on each new data list before the getters are read.
 */
package app.fastscroll;

import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Records whether the last item of the data has type 104 and, if so, its position. */
public final class HeaderTracker<T extends BaseFileBean> {
    
    /**
     * Keeps its last value when a later update finds no match, so check isHeaderFound before using
     * it.
     */
    public int headerPosition;
    public boolean headerFound;

    public HeaderTracker(SelectionRecycleAdapter<?, T> adapter) {
        this.headerPosition = -1;
    }
    
    public final void updateHeader(List<T> data) {
        boolean hasItems = !data.isEmpty();
        if (hasItems) {
            Integer lastType = CollectionsKt.last(data).getFileWrapperViewType();
            // The null check covers beans that have no wrapper view type. For five items whose
            // last one has type 104, the position becomes 4.
            if (lastType != null && lastType == 104) {
                this.headerPosition = data.size() - 1;
                
                this.headerFound = true;
                return;
            }
        }
        
        this.headerFound = false;
    }

    public final int getHeaderPosition() {
        return this.headerPosition;
    }

    public final boolean isHeaderFound() {
        return this.headerFound;
    }
}
