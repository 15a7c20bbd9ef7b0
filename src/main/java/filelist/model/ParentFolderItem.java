/*
 * A row that points back to a parent folder at a given depth and uses its own view type.
 */
package filelist.model;

import kotlin.jvm.internal.Intrinsics;

public final class ParentFolderItem extends BaseListItem {
    public FolderItem parentFolder;

    /**
     * Reading before a folder is set throws Kotlin's uninitialized-property exception, so the
     * trailing return null is never reached.
     */
    public final FolderItem getParentFolder() {
        FolderItem folderItem = this.parentFolder;
        if (folderItem != null) {
            return folderItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentFolder");
        return null;
    }

    public final void setParentFolder(FolderItem folderItem) {
        this.parentFolder = folderItem;
    }

    public ParentFolderItem() {
        setViewType(905);
    }

    public ParentFolderItem(FolderItem parentFolder, int depth) {
        this();
        setDepthValue(depth);
        setParentFolder(parentFolder);
    }
}
