/*
 * Loads recycle-bin entries through a URI query and turns them into a list for display. The query
 * keeps only rows whose recycle_date lies in a window ending now, and orders them by a column
 * picked from the sort mode. createItem then filters each row, dropping those with no path or
 * name, files that no longer exist, or names that do not match searchText. sortItems prepends a
 * header item and, for some modes, sorts in memory. The sort mode is read from SortPreferences at
 * construction, in sortItems, and in applySortOption when it is passed -1.
 */
package app.recycle2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;
import app.resources.AppContext;
import app.resources.RecycleStore;
import app.util2.FileLogger;
import app.util2.StorageFeature;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mediafile.RecycleFileWrapper;

import uriloader.BaseUriLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RecycleBinLoader extends BaseUriLoader<Integer, RecycleFileWrapper> {

    /**
     * Sort mode code: 99 orders the query by recycle date and 7 by size, while 0, 2 and 7 also
     * trigger an in-memory sort in sortItems. Null falls back to display-name order.
     */
    public Integer sortOption;

    /**
     * Case-insensitive substring filter on the display name; null or empty turns filtering off.
     */
    public String searchText;

    static {
        new Companion(null);
    }

    @Override
    public Uri[] getUris() {
        return null;
    }

    /**
     * No selection arguments are supplied because getSelection writes its timestamps straight into
     * the SQL text.
     */
    @Override
    public String[] getSelectionArgs2() {
        return null;
    }

    public RecycleBinLoader(Context context) {
        super(context);
        sortOption = SortPreferences.getRecycleBinMode(AppContext.Companion.getAppContext());
        registerObservers();
    }

    @Override
    public String[] getProjection() {return RecycleFileWrapper.Companion.getProjection(); }

    // 数据库的字段，这里动态添加了过滤条件，只保留最近30天内的文件
    @Override
    public String getSelection() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast makes the window multiplication use long arithmetic, matching the millisecond
        // timestamps from currentTimeMillis.
        String time = String.valueOf(currentTimeMillis - ((long) ('\uea60') * 60 * 24 * 30));
        StringBuilder sql1 = new StringBuilder();
        // Both bounds are written in as literal numbers, and BETWEEN includes both ends.
        sql1.append(" recycle_date between " + time + " and " + String.valueOf(currentTimeMillis) + " AND ");

        sql1.append(" ( recycle_date IS NOT NULL ) ");

        String sql = sql1.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "sql1.toString()");
        FileLogger.debugWithTag("RecycleBinLoader", "getSelection: " + sql);
        return sql;
    }

    /**
     * Example: mode 99 gives "recycle_date DESC", 7 gives "_size DESC", and null or any other
     * mode, such as 2, leaves "_display_name". Modes with no column here rely on sortItems for
     * their ordering.
     */
    @Override
    public String computeSortOrder() {
        String order = "_display_name";
        final Integer sortMode = sortOption;
        if (sortMode != null && sortMode.intValue() == 99) {
            order = "recycle_date DESC";
        } else {
            if (sortMode != null && sortMode.intValue() == 7) {
                order = "_size DESC";
            } else {
                if (sortMode != null) {
                    sortMode.intValue();
                }
            }
        }
        FileLogger.debugWithTag("RecycleBinLoader", "getSortOrder  " + order);
        return order;
    }

    @Override
    public Uri getBaseUri() {
        return RecycleStore.RecycleUris.instance.getInternalFileUri();
    }

    @Override
    public List<RecycleFileWrapper> sortItems(List<RecycleFileWrapper> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Re-reads the stored mode, replacing any value that applySortOption set.
        this.sortOption = SortPreferences.getRecycleBinMode(AppContext.Companion.getAppContext());
        int fileCount = list.size();
        List newlist = new ArrayList();
        // The header is added only for a non-empty list, and its last argument carries the file
        // count. An empty input returns an empty list.
        if (fileCount > 0) {
            // type 3: tips header item
            newlist.add(0, new RecycleFileWrapper("", 0, 3, fileCount));
            FileLogger.debugWithTag("RecycleBinLoader", "preHandleResultBackground add Tips header");
        }
        // Sorting works on a copy, so the passed-in list keeps its order.
        final ArrayList result = new ArrayList<Object>(list);
        FileLogger.debugWithTag("RecycleBinLoader", Intrinsics.stringPlus("preHandleResultBackground data size ", fileCount));
        final Integer sortMode = this.sortOption;
        if (sortMode != null) {
            boolean needSort = sortMode != null && sortMode.intValue() == 2;
            if (!(needSort || sortMode != null && sortMode.intValue() == 7)) {
                needSort = false;
            } else {
                needSort = true;
            }
            // Only modes 0, 2 and 7 are sorted here; other modes keep the query order. Example:
            // five entries with mode 2 return six items, the header followed by the five sorted
            // entries.
            if (needSort || sortMode != null && sortMode.intValue() == 0) {
                final SortHelper sortHelper = SortHelper.instance;
                final Integer mode = this.sortOption;
                Intrinsics.checkNotNull(mode);
                sortHelper.sortRecycleFiles(result, mode.intValue());
            }

            FileLogger.debugWithTag("RecycleBinLoader", Intrinsics.stringPlus("preHandleResultBackground after sort add label size ", result.size()));
        }

        newlist.addAll(result);
        FileLogger.debugWithTag("RecycleBinLoader", "preHandleResultBackground result size   " + newlist.size() + ", fileCount =" + fileCount);
        return newlist;
    }

    @Override
    public RecycleFileWrapper createItem(Cursor cursor, Uri newUri) {

        // Columns are read by position, so the projection must put the path first and the display
        // name second.
        final String path = cursor.getString(0);
        final String displayName = cursor.getString(1);
        // 没有路径或显示名称的记录不显示
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(displayName)) {
            FileLogger.debugWithTag("RecycleBinLoader", "createFromCursor file is empty");
            // Returning null drops the row from the results.
            return null;
        }
        // Unless StorageFeature skips the check, each row costs a file-system lookup, and rows for
        // deleted files are dropped.
        if (!StorageFeature.isExistCheckSkipped() && (!new File(path).exists())) {
            FileLogger.debugWithTag("RecycleBinLoader", "createFromCursor file not exists");
            return null;
        }

        if (this.searchText != null && this.searchText.length() != 0) {
            Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Both the name and searchText are lower-cased, using the default locale.
            String lowerName = displayName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
            // Example: a searchText of "IMG" matches "holiday_img.png", because both sides are
            // lower-cased first.
            if (!kotlin.text.StringsKt.contains(lowerName, this.searchText.toLowerCase(locale), false)) {
                return null;
            }
        }

        return new RecycleFileWrapper(cursor, newUri);
    }

    /**
     * Items are keyed by their id.
     */
    @Override
    public Integer getKey(RecycleFileWrapper item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getId();
    }

    public final void applySortOption(int sort) {

        // -1 means reload the stored mode. setSortOrder then receives the order string for the
        // resulting mode, so a mode with no column yields "_display_name".
        sortOption = sort == -1 ? Integer.valueOf(SortPreferences.getRecycleBinMode(AppContext.Companion.getAppContext())) : Integer.valueOf(sort);
        setSortOrder(computeSortOrder());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
