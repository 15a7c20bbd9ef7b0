/*
 * Common row state shared by the header, folder and parent-folder rows: nesting depth, sort order,
 * status, a view type that each subclass fixes in its constructor, and selected and truncated
 * flags that subclasses reuse under their own accessor names. Because it extends the file bean,
 * every row also carries the bean's path, size and date fields.
 */
package filelist.model;

import app.selection2.BaseFileBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseListItem extends BaseFileBean {
    public static final Companion Companion = new Companion(null);
    public int mDepth;
    public boolean mIsSelected;
    public boolean mIsTruncated;
    public int mSortOrder;
    public int mStatus;
    public int mViewType;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getDepth() {
        return this.mDepth;
    }

    public final void setDepth(int depth) {
        this.mDepth = depth;
    }

    public final int getSortOrder() {
        return this.mSortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.mSortOrder = sortOrder;
    }

    public final boolean isTruncated() {
        return this.mIsTruncated;
    }

    public final void setTruncated(boolean truncated) {
        this.mIsTruncated = truncated;
    }

    public final boolean isSelected() {
        return this.mIsSelected;
    }

    public final void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public final int getStatus() {
        return this.mStatus;
    }

    public final void setStatus(int status) {
        this.mStatus = status;
    }

    public final int getViewType() {
        return this.mViewType;
    }

    public final void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * Makes the same write as setDepth, and ParentFolderItem's two-argument constructor records
     * its depth through this method.
     */
    public final void setDepthValue(int depth) {
        this.mDepth = depth;
    }
}
