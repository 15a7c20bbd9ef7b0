/*
 * Builds one tab's archive list from media-store file rows, keyed by the row id. getSelection
 * builds the suffix query that filters rows. createItem turns each surviving row into a
 * MediaFileWrapper, and sortItems orders the finished list by the saved "category" sort order.
 */
package app.lannotra;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.file.util.JavaFileHelper;
import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;
import app.flags.MediaStoreCompat;
import app.media2.MediaUris;
import app.resources.AppContext;
import mediafile.MediaFileWrapper;
import uriloader.BaseUriLoader;

/**
 * Lists the archives of one tab from the media store: every archive suffix for "all", else the
 * tab's own suffix (".zip", ".rar", ".7z", ".jar").
 */
public final class CompressLoaderTask extends BaseUriLoader<Integer, MediaFileWrapper> {
    private static final String[] PROJECTION = {"_id", "_data", "_display_name", "_size", "date_modified", "mime_type"};
    private final String compressType;

    public CompressLoaderTask(Context context, String compressType) {
        super(context);
        this.compressType = compressType;
        registerObservers();
    }

    @Override
    public Uri[] getUris() {
        return new Uri[]{MediaUris.FILE_URI};
    }

    @Override
    public String[] getProjection() {
        return PROJECTION;
    }

    @Override
    public String getSelection() {
        // For "all" a new list is copied from ARCHIVE_TYPES, so the query builder never gets the
        // view model's shared list.
        ArrayList<String> suffixes = "all".equals(compressType)
                ? new ArrayList<>(CompressViewModel.Companion.getARCHIVE_TYPES()) : new ArrayList<>(List.of(compressType));
        return MediaStoreCompat.getMediaStoreSqlQuery(32, suffixes);
    }

    @Override
    public String[] getSelectionArgs2() {
        return null;
    }

    @Override
    public Uri getBaseUri() {
        return MediaUris.FILE_URI;
    }

    @Override
    public MediaFileWrapper createItem(Cursor cursor, Uri uri) {
        // Indices follow PROJECTION: 0 id, 1 path, 2 name, 3 size, 4 date_modified, 5 mime type.
        // date_modified is stored in seconds, so a stored 5 becomes 5000 milliseconds.
        MediaFileWrapper item = new MediaFileWrapper(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(5), cursor.getLong(3), 1000 * cursor.getLong(4), MediaUris.FILE_URI);
        // A row whose path is empty, or whose file is no longer on disk, yields null instead of an
        // item.
        if (TextUtils.isEmpty(item.getData()) || !JavaFileHelper.INSTANCE.fileExists(item)) {
            return null;
        }
        return item;
    }

    @Override
    public Integer getKey(MediaFileWrapper item) {
        return item.getId();
    }

    @Override
    public List<MediaFileWrapper> sortItems(List<MediaFileWrapper> list) {
        // Sorts the given list in place and returns that same list.
        SortHelper.instance.sortFiles(list, SortPreferences.getCategoryOrder(AppContext.holder.getContext(), "category"), 32);
        return list;
    }
}
