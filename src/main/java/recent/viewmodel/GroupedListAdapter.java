/*
 * Flattens folder groups into the single row list a RecyclerView shows. Each folder row is
 * followed by its file rows, capped by a static limit unless the folder is selected, and then by
 * an optional ParentFolderItem row. setData replaces the items and stamps each folder's files
 * through bindGroupItems, then restores the selection and redraws. getItemCount and getItemId add
 * one extra row after the items. The two find methods scan those items for rows of view types 900
 * and 901.
 */
package recent.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.selection2.SelectionRecycleAdapter;

import albumgrid.GridSizer;

import filelist.model.BaseListItem;
import filelist.model.DateHeaderItem;
import filelist.model.FileEntity;
import filelist.model.FolderGroup;
import filelist.model.FolderItem;
import filelist.model.ParentFolderItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class GroupedListAdapter<G, C, VH extends RecyclerView.ViewHolder> extends SelectionRecycleAdapter<VH, BaseListItem> {
    /**
     * Static, so every adapter instance shares it; updateLimits overwrites it from the screen's
     * column count.
     */
    public static int expandedLimit = 6;
    /**
     * Applies to unselected folders that are not in preview; no setter for it is shown here.
     */
    public static int collapsedLimit = 5;
    public List<FolderGroup> dataList = new ArrayList<>();
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getExpandedLimit() {
            return GroupedListAdapter.getExpandedLimit();
        }

        public final int getCollapsedLimit() {
            return GroupedListAdapter.getCollapsedLimit();
        }

        public final void updateLimits(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The cast needs an Activity context, otherwise it throws ClassCastException. With 4
            // columns expandedLimit becomes 8, i.e. two full rows.
            int columns = GridSizer.Companion.computeSpanCount((Activity) context, 2, 10, 0);
            setExpandedLimitValue(columns * 2);
        }

        public final void setExpandedLimitValue(int limit) {
            GroupedListAdapter.setExpandedLimit(limit);
        }
    }

    public static final int getExpandedLimit() {
        return expandedLimit;
    }

    public static final int getCollapsedLimit() {
        return collapsedLimit;
    }

    public static final void setExpandedLimit(int i) {
        expandedLimit = i;
    }

    public GroupedListAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final List<FolderGroup> getDataList() {
        return this.dataList;
    }

    /**
     * Keeps dataList by reference, replaces the items with recentList, and then stamps the new
     * items before selection keys and the redraw are applied. bindGroupItems must run after the
     * items are replaced, or it would stamp the old list.
     */
    public final void setData(final List<FolderGroup> dataList, final List<? extends BaseListItem> recentList, final List<Integer> selectKeyList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(recentList, "recentList");
        Intrinsics.checkNotNullParameter(selectKeyList, "selectKeyList");
        this.dataList = dataList;
        getItems().clear();
        getItems().addAll(recentList);
        bindGroupItems(getItems());
        setSelectedKeys(selectKeyList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row after the items when there are any: 10 items give 11 rows. An empty list
        // gives 0, so the extra row appears only with content.
        return getItems().isEmpty() ? 0 : getItems().size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from content rather than position: a file uses its path hash and a date
        // header uses "<dateValue>_<formatted date>" hashed. Positions past the items get a fixed
        // id if their view type is 906, otherwise the position itself.
        int itemHashCode;
        if (position < getItems().size()) {
            BaseListItem baseListItem = getItems().get(position);
            if (baseListItem instanceof FileEntity) {
                itemHashCode = ((FileEntity) baseListItem).getAbsolutePath().hashCode();
            } else if (baseListItem instanceof DateHeaderItem) {
                DateHeaderItem local = (DateHeaderItem) baseListItem;
                itemHashCode = ((local.getDateValue() + "_") + local.formatHeaderDate()).hashCode();
            } else {
                itemHashCode = baseListItem.hashCode();
            }
            return itemHashCode;
        } else if (getItemViewType(position) == 906) {
            return -881247378;
        } else {
            return position;
        }
    }

    /**
     * Returns -99 when index is past the end. It returns index when lastItem is type 901, -1 when
     * it is 900 or 906, and a negative index unchanged. Otherwise it walks back to the nearest 901
     * row: items [901, 902, 902] with index 2 give 0. If no 901 row is found, index is returned.
     */
    public final int findPreviousHeader(BaseListItem lastItem, int index) {
        if (index >= getItems().size()) {
            return -99;
        }
        int index2 = index;
        if (lastItem != null) {
            if (lastItem.getViewType() == 901) {
                return index2;
            }
            if (lastItem.getViewType() == 900 || lastItem.getViewType() == 906) {
                return -1;
            }
        }
        if (index2 < 0) {
            return index2;
        }
        int position = index2;
        // Walk backwards to the nearest header row
        while (true) {
            int cIndex = position;
            int nextIndex = cIndex - 1;
            BaseListItem item = getItems().get(cIndex);
            if (item.getViewType() == 901) {
                index2 = cIndex;
                break;
            } else if (nextIndex < 0) {
                break;
            } else {
                position = nextIndex;
            }
        }
        return index2;
    }

    /**
     * Scans from index + 1 for the first row of type 900 and returns its position, or size if the
     * last row is reached without one. With 5 items, index 1 and a 900 row at 3, it gives 3; with
     * no 900 row it gives 5. When index is the last item the loop never runs and 0 is returned.
     */
    public final int findNextGroupEnd(DateHeaderItem nextItem, int index) {
        if (index >= getItems().size()) {
            return -99;
        }
        int startIndex = index;
        int size = getItems().size();
        for (int i = startIndex + 1; i < size; i++) {
            int index2 = i;
            if (getItems().get(index2).getViewType() == 900) {
                return index2;
            }
            if (index2 == getItems().size() - 1) {
                return getItems().size();
            }
        }
        return 0;
    }

    /**
     * Returns a new list that stays empty unless the group row is selected; when selected, every
     * child folder is expanded at the group's depth.
     */
    public final List<BaseListItem> collectChildItems(FolderGroup item, DateHeaderItem groupItem, int startIndex) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(groupItem, "groupItem");
        int depth = groupItem.getDepth();
        List<BaseListItem> items = new ArrayList<>();
        if (groupItem.isSelected()) {
            int endIndex = item.getChildren().size();
            for (int index = 0; index < endIndex; index++) {
                items = appendGroupContent(items, item.getChildren().get(index), depth);
            }
        }
        return items;
    }

    /**
     * A null folder or one with a null file list adds nothing. Otherwise the folder row goes
     * first. View mode 3, or exactly one file whose local type is 4, takes the single-child path;
     * a null first file counts as type 1 and takes the list path.
     */
    public final List<BaseListItem> appendGroupContent(List<BaseListItem> results, FolderItem item, int parentDepth) {
        if ((item == null ? null : item.getFiles()) != null) {
            item.updateLimitState();
            item.setDepthValue(parentDepth);
            results.add(item);
            if (item.getViewMode() != 3) {
                int total = item.getFiles().size();
                if (total != 1) {
                    results = addFileItems(results, item, parentDepth);
                    return results;
                }
                FileEntity first = item.getFiles().get(0);
                if ((first != null ? first.getLocalType() : 1) != 4) {
                    results = addFileItems(results, item, parentDepth);
                    return results;
                }
            }
            addSingleChild(results, item, parentDepth);
        }
        return results;
    }

    /**
     * displayedCount counts null slots too, so nulls use up the limit. An unselected, non-preview
     * folder with 8 files and collapsedLimit 5 adds only the first 5 slots. A selected folder adds
     * all of them. The footer row is added when updateLimitState returns true.
     */
    public final List<BaseListItem> addFileItems(List<BaseListItem> results, FolderItem item, int parentDepth) {
        int total = item.getFiles().size();
        int displayedCount = 0;
        for (int index = 0; index < total; index++) {
            displayedCount++;
            // Unselected folders only show up to the preview or collapsed limit
            if (!item.isFolderSelected() && displayedCount > (item.isPreview() ? expandedLimit : collapsedLimit)) {
                break;
            }
            BaseListItem child = item.getFiles().get(index);
            if (child != null) {
                child.setViewType(902);
                child.setDepthValue(parentDepth);
                results.add(child);
            }
        }
        if (item.updateLimitState()) {
            results.add(new ParentFolderItem(item, parentDepth));
        }
        return results;
    }

    /**
     * Adds only the first file, tagged 903; an empty or null file list or a null first entry adds
     * nothing.
     */
    public final void addSingleChild(List<BaseListItem> results, FolderItem item, int parentDepth) {
        Collection files = item.getFiles();
        if (!(files == null || files.isEmpty())) {
            BaseListItem fileEntity = item.getFiles().get(0);
            if (fileEntity != null) {
                fileEntity.setViewType(903);
                fileEntity.setDepth(parentDepth);
                results.add(fileEntity);
            }
        }
    }

    public final List<FolderGroup> getDataItems() {
        return this.dataList;
    }

    /**
     * For each FolderItem, every file gets its index as sortOrder, the folder's file count as
     * status and the folder's selected state as visibility. Items that are not folders are left as
     * they are.
     */
    public final void bindGroupItems(List<BaseListItem> recentItems) {
        Iterable items = recentItems;
        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object element : items) {
            BaseListItem baseListItem = (BaseListItem) element;
            if (baseListItem instanceof FolderItem) {
                FolderItem folderItem = (FolderItem) baseListItem;
                Iterable files = folderItem.getFiles();
                Collection fileResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                int index = 0;
                for (Object file : files) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    FileEntity child = (FileEntity) file;
                    if (child != null) {
                        child.setSortOrder(index);
                    }
                    if (child != null) {
                        child.setStatus(folderItem.getFiles().size());
                    }
                    if (child != null) {
                        child.setVisible(folderItem.isFolderSelected());
                    }
                    fileResults.add(Unit.INSTANCE);
                    index = nextIndex;
                }
            }
            Unit unit = Unit.INSTANCE;
            mapped.add(unit);
        }
    }

    public final void setSpacing(int boxWidth) {
    }
}
