/*
 * Searches the recycle store's internal file table by display name, limited to entries recycled in
 * the last 30 days. Each row is wrapped in a RecycleFileWrapper.
 */
package search;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import mediafile.RecycleFileWrapper;
import app.resources.RecycleStore;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.SearchQueryBuilder;

public final class RecycleBinSearchLoader extends BaseSearchLoader {

    @Override
    public BaseFileBean createFromCursor(Cursor cursor, Uri uri) {
        return new RecycleFileWrapper(cursor, uri);
    }

    @Override
    public String[] getProjection() {
        return RecycleFileWrapper.Companion.getProjection();
    }

    @Override
    public String getSelection() {
        String fuzzyWhereClause = SearchQueryBuilder.INSTANCE.buildFuzzySearchClause(getSearchKey());
        StringBuilder queryBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(fuzzyWhereClause)) { queryBuilder.append(MediaStore.Files.FileColumns.DISPLAY_NAME).append(fuzzyWhereClause).append(" AND "); }
        // Rows with an empty name or no recorded origin path are left out.
        queryBuilder.append(MediaStore.Files.FileColumns.DISPLAY_NAME).append(" <> ''")
                .append(" AND ").append("origin_path").append(" <> ''");

        // only files recycled within the last 30 days
        long endTime = System.currentTimeMillis();
        // 2592000000 ms is 30 × 86,400,000, that is thirty days in milliseconds. The window is
        // recomputed on every call and ends when the selection is built.
        queryBuilder.append("AND ").append("recycle_date").append(" between ").append(endTime - 2592000000L)
                .append(" and ").append(endTime).append(" ");

        FileLogger.debugWithTag("GlobalSearchRecycleBinLoader", "getSelection: " + queryBuilder);
        return queryBuilder.toString();
    }

    @Override
    public Uri getBaseUri() {
        // Results from this table still pass the base loader's check that each file exists on
        // disk.
        return RecycleStore.RecycleUris.instance.getInternalFileUri();
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
    }
}
