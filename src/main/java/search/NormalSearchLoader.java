/*
 * Searches the media files index by display name, newest modified first. Each row is wrapped in a
 * MediaFileRecord for the base loader's grouping.
 */
package search;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.file.util.FileMediaHelper;
import app.file.util.HiddenFileUtils;
import app.flags.MediaStoreCompat;
import app.media.MediaFileRecord;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.SearchQueryBuilder;
import app.util2.StorageFeature;
import app.util2.StoragePaths;

public final class NormalSearchLoader extends BaseSearchLoader {

    @Override
    public BaseFileBean createFromCursor(Cursor cursor, Uri uri) {
        return new MediaFileRecord(cursor, uri);
    }

    @Override
    public String[] getProjection() {
        return MediaFileRecord.getProjection();
    }

    /**
     * Builds the WHERE clause from an optional fuzzy name condition, a non-empty name requirement,
     * a hidden-file rule and, where supported, a no-media filter.
     */
    @Override
    public String getSelection() {
        String displayNameSearchPattern = SearchQueryBuilder.INSTANCE.buildFuzzySearchClause(getSearchKey());
        StringBuilder stringBuilder = new StringBuilder();

        // An empty key adds no name condition, so every named file that passes the remaining
        // filters is returned.
        if (!TextUtils.isEmpty(displayNameSearchPattern)) {
            stringBuilder.append(MediaStore.Files.FileColumns.DISPLAY_NAME);
            stringBuilder.append(displayNameSearchPattern);
            stringBuilder.append(" AND ");
        }

        stringBuilder.append(MediaStore.Files.FileColumns.DISPLAY_NAME).append(" <> ''");

        if (HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles()) {
            // The trash fragment is appended with no separator of its own, so its text joins the
            // clause directly.
            stringBuilder.append(StoragePaths.getTrashSelectionSql());
        } else {
            // Excludes any path with a dot-prefixed segment. For example, /sdcard/.thumbs/a.jpg
            // matches '%/.%' and is filtered out.
            stringBuilder.append(" AND ").append(MediaStore.Files.FileColumns.DATA).append(" NOT LIKE '%/.%'");
        }

        if (StorageFeature.isSupported()) {
            MediaStoreCompat.instance.appendNoMediaFilter(stringBuilder);
        }

        FileLogger.debugWithTag("GlobalSearchNormalLoader", "getSelection: " + stringBuilder);

        return stringBuilder.toString();
    }

    @Override
    public Uri getBaseUri() {
        Uri uri = FileMediaHelper.INSTANCE.getFilesUri();
        return uri;
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
    }
}
