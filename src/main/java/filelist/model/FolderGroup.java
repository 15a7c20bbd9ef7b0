/*
 * A group row that ties one date header to the folder rows under it.
 */
package filelist.model;

import java.util.ArrayList;
import java.util.List;

public final class FolderGroup extends BaseListItem {
    public final List<FolderItem> mChildren = new ArrayList();
    public DateHeaderItem mHeader;

    public final DateHeaderItem getHeader() {
        return this.mHeader;
    }

    public final void setHeader(DateHeaderItem dateHeaderItem) {
        this.mHeader = dateHeaderItem;
    }

    public final List<FolderItem> getChildren() {
        return this.mChildren;
    }

    /**
     * Replaces the contents of the final list in place, so a list earlier returned by getChildren
     * sees the new children; passing that same list in would clear it first.
     */
    public final void setChildren(List<FolderItem> childList) {
        this.mChildren.clear();
        this.mChildren.addAll(childList);
    }

    public final boolean isChildListEmpty() {
        return this.mChildren.isEmpty();
    }
}
