/*
 * Queries the media store for files to pick and turns each row into a MediaFileWrapper keyed by
 * its integer id. mediaType drives every query choice. Type 0 queries audio under the internal
 * storage root. Type 3 queries documents by extension and adds a DocumentFilter. Other types query
 * the files collection with no selection. createItem drops rows whose file is missing or which the
 * filter rejects.
 */
package filepicker2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.resources.AppContext;

import app.media2.MediaUris;
import app.media2.VolumeEnvironment;

import app.flags.MediaStoreCompat;

import app.file.util.JavaFileHelper;

import app.util2.BuildFlavor;
import app.util2.FileLogger;

import document.DocumentFilter;

import uriloader.BaseUriLoader;

import mediafile.MediaFileWrapper;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileSelectionLoader extends BaseUriLoader<Integer, MediaFileWrapper> {
    /**
     * The column order is relied on by createItem, which reads columns by index 0 to 5. Reordering
     * these names would mix up the fields.
     */
    public static final String[] PROJECTION = {"_id", "_data", "_display_name", "_size", "date_modified", "mime_type"};
    /**
     * Extensions given to MediaStoreCompat.getMediaStoreSqlQuery when building the document
     * selection. getDocSelection copies this list before passing it on.
     */
    public static final ArrayList<String> DOC_EXTENSIONS;
    public int mediaType;
    public DocumentFilter fileFilter;
    public final String rootPath;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(".txt");
        arrayList.add(".doc");
        arrayList.add(".docx");
        arrayList.add(".xls");
        arrayList.add(".xlsx");
        arrayList.add(".ppt");
        arrayList.add(".pptx");
        arrayList.add(".pdf");
        DOC_EXTENSIONS = arrayList;
    }

    public FileSelectionLoader(Context context, int mediaType) {
        super(context);
        this.mediaType = mediaType;
        AppContext.Companion appContext = AppContext.Companion;
        this.rootPath = VolumeEnvironment.getInternalSdPath(appContext.getAppContext());
        VolumeEnvironment.getExternalSdPath(appContext.getAppContext());
        super.registerObservers();
        // Only type 3 gets a DocumentFilter. For other types the field stays null and both
        // prepareQuery and createItem skip filtering.
        if (this.mediaType == 3) {
            this.fileFilter = new DocumentFilter();
        }
    }

    @Override // uriloader.BaseUriLoader
    public Uri[] getUris() {
        FileLogger.debugWithTag("FileSelectionLoader", "getObserverUri(): Not yet implemented");
        return null;
    }

    @Override // uriloader.BaseUriLoader
    public String[] getProjection() {
        return PROJECTION;
    }

    @Override // uriloader.BaseUriLoader
    public String getSelection() {
        int type = this.mediaType;
        String selection = null;
        if (type == 0) {
            // This matches any path containing the root: a root of /sd gives _data LIKE '%/sd%'.
            selection = Intrinsics.stringPlus("_data LIKE '%", this.rootPath + "%'");
        } else if (type == 3) {
            selection = getDocSelection();
        }
        FileLogger.debugWithTag("FileSelectionLoader", "getSelection = selection");
        return selection;
    }

    @Override // uriloader.BaseUriLoader
    public String[] getSelectionArgs2() {
        FileLogger.debugWithTag("FileSelectionLoader", "getSelectionArgs(): Not yet implemented");
        return null;
    }

    @Override // uriloader.BaseUriLoader
    public Uri getBaseUri() {
        Uri uri;
        if (this.mediaType == 0) {
            uri = MediaUris.AUDIO_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }
        FileLogger.debugWithTag("FileSelectionLoader", Intrinsics.stringPlus("getUri = ", uri));
        return uri;
    }

    @Override // uriloader.BaseUriLoader
    public void prepareQuery() {
        super.prepareQuery();
        DocumentFilter documentFilter = this.fileFilter;
        if (documentFilter != null) {
            // This refreshes the filter's path data before each query, so createItem filters
            // against current paths.
            documentFilter.updateSuperAppPaths(-1);
        }
    }

    @Override // uriloader.BaseUriLoader
    public MediaFileWrapper createItem(Cursor cursor, Uri uri) {
        int id = cursor.getInt(0);
        String path = cursor.getString(1);
        String displayName = cursor.getString(2);
        long size = cursor.getLong(3);
        // Media store stores date_modified in seconds. Multiplying by 1000 gives milliseconds, and
        // the long arithmetic avoids int overflow: 1700000000 becomes 1700000000000.
        long dateModified = 1000 * cursor.getLong(4);
        String mimeType = cursor.getString(5);
        MediaFileWrapper mediaFileWrapper = new MediaFileWrapper(Integer.valueOf(id), path, displayName, mimeType, size, dateModified, MediaUris.FILE_URI);
        // Rows whose file no longer exists on disk give null instead of an item.
        if (!JavaFileHelper.INSTANCE.fileExists(mediaFileWrapper)) {
            FileLogger.debugWithTag("FileSelectionLoader", "createFromCursor: mediaFileWrapper not exists ");
            return null;
        }
        DocumentFilter documentFilter = this.fileFilter;
        boolean filtered = false;
        if (documentFilter != null && documentFilter.shouldFilter(mediaFileWrapper)) {
            filtered = true;
        }
        if (filtered) {
            FileLogger.debugWithTag("FileSelectionLoader", "createFromCursor filter file");
            return null;
        }
        // For audio queries, every item whose local type differs from that one value is set to
        // type 8.
        if (this.mediaType == 0 && mediaFileWrapper.getLocalType() != 1610612736) {
            mediaFileWrapper.setLocalType(8);
        }
        return mediaFileWrapper;
    }

    public final String getDocSelection() {
        StringBuilder sql = new StringBuilder();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(DOC_EXTENSIONS);
        sql.append(MediaStoreCompat.getMediaStoreSqlQuery(3, arrayList));
        // " AND " is only added when the extension clause is non-empty. With an empty clause, the
        // selection begins with the volume or path condition.
        if (!TextUtils.isEmpty(sql)) {
            sql.append(" AND ");
        }
        // The build flavor picks the location filter. One branch limits rows to the
        // external_primary or external volumes. The other matches the internal storage root path
        // as in getSelection.
        if (!BuildFlavor.usePathSelection()) {
            sql.append(" ( ");
            sql.append("volume_name = 'external_primary'");
            sql.append(" or ");
            sql.append("volume_name = 'external'");
            sql.append(" ) ");
        } else {
            sql.append(Intrinsics.stringPlus("_data LIKE '%", this.rootPath + "%'"));
        }
        FileLogger.debugWithTag("FileSelectionLoader", Intrinsics.stringPlus("getDocSelection: sql = ", sql));
        String result = sql.toString();
        return result;
    }

    @Override // uriloader.BaseUriLoader
    public Integer getKey(MediaFileWrapper item) {
        return item.getId();
    }
}
