/*
 * Loads media under the internal storage path on a background thread and groups it for moving:
 * images split into four age buckets, plus lists of videos, audio, documents and APKs. The
 * constructor resolves basePath once, and every query keeps only rows whose _data starts with it.
 * loadInBackground2 runs loadAlbums and four loadMedia calls one after another and wraps their
 * lists in a KeyMoveLoadResult. deliverResult caches that result. onStartLoading hands back a
 * cached non-empty result at once, and forces a new load when content changed or when the cache is
 * missing or empty.
 */
package app.keymove;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.flags.MediaStoreCompat;
import app.media2.MediaUris;
import app.media2.MimeTypeHelper;
import app.media2.VolumeEnvironment;
import app.selection2.AsyncTaskLoader;
import app.util2.FileLogger;

import app.keymove.model.FileItem;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mediafile.PathFileWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class KeyMoveLoader extends AsyncTaskLoader<KeyMoveLoader.KeyMoveLoadResult> {
    /**
     * Path prefix used in every LIKE filter built by this loader; it is filled in the constructor.
     */
    public String basePath;
    /**
     * Last result passed to deliverResult; null before the first load and after a delivery while
     * reset, which onStartLoading treats as nothing loaded yet.
     */
    public KeyMoveLoadResult result;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the five lists of one load in final fields; albums is keyed 0 to 3 by age bucket as
     * filled by loadAlbums.
     */
    public static final class KeyMoveLoadResult {
        public final HashMap<Integer, ArrayList<FileItem>> albums;
        public final ArrayList<FileItem> videos;
        public final ArrayList<FileItem> musics;
        public final ArrayList<FileItem> documents;
        public final ArrayList<FileItem> applications;

        public KeyMoveLoadResult(HashMap<Integer, ArrayList<FileItem>> mAlbums, ArrayList<FileItem> mVideos, ArrayList<FileItem> mMusics, ArrayList<FileItem> mDocuments, ArrayList<FileItem> mApplications) {
            Intrinsics.checkNotNullParameter(mAlbums, "mAlbums");
            Intrinsics.checkNotNullParameter(mVideos, "mVideos");
            Intrinsics.checkNotNullParameter(mMusics, "mMusics");
            Intrinsics.checkNotNullParameter(mDocuments, "mDocuments");
            Intrinsics.checkNotNullParameter(mApplications, "mApplications");
            this.albums = mAlbums;
            this.videos = mVideos;
            this.musics = mMusics;
            this.documents = mDocuments;
            this.applications = mApplications;
        }

        public final HashMap<Integer, ArrayList<FileItem>> getAlbums() {
            return this.albums;
        }

        public final ArrayList<FileItem> getVideos() {
            return this.videos;
        }

        public final ArrayList<FileItem> getMusics() {
            return this.musics;
        }

        public final ArrayList<FileItem> getDocuments() {
            return this.documents;
        }

        public final ArrayList<FileItem> getApplications() {
            return this.applications;
        }

        /**
         * Adds the size of every album bucket to the four flat lists: buckets of 2, 0, 1 and 0
         * with 3 videos and nothing else gives 6. onStartLoading treats 0 as an empty load.
         */
        public final int getTotalCount() {
            int totalSize = 0;
            Iterator<Map.Entry<Integer, ArrayList<FileItem>>> iterator = this.albums.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ArrayList<FileItem>> element = iterator.next();
                totalSize += element.getValue().size();
            }
            return totalSize + this.videos.size() + this.applications.size() + this.musics.size() + this.documents.size();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof KeyMoveLoadResult)) {
                return false;
            }
            KeyMoveLoadResult that = (KeyMoveLoadResult) other;
            // Compares all five collections by value, so two loads that found the same files are
            // equal even as distinct objects.
            return Intrinsics.areEqual(this.albums, that.albums)
                    && Intrinsics.areEqual(this.videos, that.videos)
                    && Intrinsics.areEqual(this.musics, that.musics)
                    && Intrinsics.areEqual(this.documents, that.documents)
                    && Intrinsics.areEqual(this.applications, that.applications);
        }

        @Override
        public int hashCode() {
            // Combines the same five fields with multiplier 31 in the same order as equals, so
            // equal results hash alike.
            return (((this.albums.hashCode() * 31 + this.videos.hashCode()) * 31 + this.musics.hashCode()) * 31
                    + this.documents.hashCode()) * 31 + this.applications.hashCode();
        }

        @Override
        public String toString() {
            return "KeyMoveLoadResult(mAlbums=" + this.albums + ", mVideos=" + this.videos + ", mMusics=" + this.musics
                    + ", mDocuments=" + this.documents + ", mApplications=" + this.applications + ")";
        }
    }

    public KeyMoveLoader(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Resolved only here, so the filters use the storage path as it was when the loader was
        // built.
        this.basePath = VolumeEnvironment.getInternalSdPath(context);
    }

    /**
     * Builds the APK selection: the MediaStoreCompat clause for type 16 with an empty extension
     * list, then " AND (_data LIKE '<basePath>%')". loadInBackground2 passes it with num cleared,
     * so it runs against the general file table.
     */
    public final String getApkSelection() {
        ArrayList<String> mExt = new ArrayList<>();
        StringBuilder sql = new StringBuilder("");
        sql.append(MediaStoreCompat.getMediaStoreSqlQuery(16, mExt));
        sql.append(" AND (");
        sql.append("_data LIKE '" + this.basePath + "%'");
        sql.append(")");
        FileLogger.debugWithTag("KeyMoveLoader", Intrinsics.stringPlus("getApkSql sql.toString() = ", sql));
        String sqlClause = sql.toString();
        Intrinsics.checkNotNullExpressionValue(sqlClause, "sql.toString()");
        return sqlClause;
    }

    /**
     * Same shape as getApkSelection, but with type 3 and the documentExtensions array copied into
     * the extension list.
     */
    public final String getDocSelection() {
        ArrayList<String> mExt = new ArrayList<>(ArraysKt.asList(MimeTypeHelper.documentExtensions));
        StringBuilder sql = new StringBuilder("");
        sql.append(MediaStoreCompat.getMediaStoreSqlQuery(3, mExt));
        sql.append(" AND (");
        sql.append("_data LIKE '" + this.basePath + "%'");
        sql.append(")");
        FileLogger.debugWithTag("KeyMoveLoader", Intrinsics.stringPlus("getDocSql sql.toString() = ", sql));
        String sqlClause = sql.toString();
        Intrinsics.checkNotNullExpressionValue(sqlClause, "sql.toString()");
        return sqlClause;
    }

    /**
     * Queries images under basePath, oldest first, and sorts each path into one of four buckets by
     * its age. The returned map always holds keys 0 (newest) to 3 (oldest), because the puts come
     * after the inner catch. A failed query therefore still yields four lists, empty or partly
     * filled.
     */
    public final HashMap<Integer, ArrayList<FileItem>> loadAlbums() {
        HashMap<Integer, ArrayList<FileItem>> sortedFolders = new HashMap<>();
        ArrayList more180 = new ArrayList();
        ArrayList db90To180 = new ArrayList();
        ArrayList db30To90 = new ArrayList();
        ArrayList rec = new ArrayList();
        String[] projection = {"_data", "date_modified"};
        Cursor cursor = null;
        try {
            try {
                long currentTime = System.currentTimeMillis();
                Uri uri = MediaUris.IMAGE_URI;
                String selection = Intrinsics.stringPlus("_data LIKE '", this.basePath) + "%'";
                Cursor contentResolver = getContext().getContentResolver().query(uri, projection, selection, null, "date_modified ASC");
                cursor = contentResolver;
                if (contentResolver != null) {
                    while (contentResolver.moveToNext()) {
                        String path = contentResolver.getString(0);
                        Intrinsics.checkNotNullExpressionValue(path, "cursor.getString(0)");
                        // date_modified is stored in seconds, so it is scaled to milliseconds
                        // before comparing with currentTimeMillis.
                        long time_last_modified = contentResolver.getLong(1) * ((long) 1000);
                        PathFileWrapper pathFileWrapper = new PathFileWrapper(path);
                        long timeDif = currentTime - time_last_modified;
                        // Buckets by age: up to 30 days, up to 90 days, up to 180 days, older
                        if (timeDif <= 2592000000L) {
                            rec.add(new FileItem(pathFileWrapper));
                        } else if (timeDif <= 7776000000L) {
                            db30To90.add(new FileItem(pathFileWrapper));
                        } else if (timeDif <= 15552000000L) {
                            db90To180.add(new FileItem(pathFileWrapper));
                        } else {
                            more180.add(new FileItem(pathFileWrapper));
                        }
                    }
                }
                // Closes on the normal path; the catch below closes on an Exception, and the outer
                // handler closes for any other Throwable before rethrowing it.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ignored) {
                FileLogger.errorWithTag("KeyMoveLoader", Intrinsics.stringPlus("loadAlbums: ", ignored.getMessage()));
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Key 3 holds files older than 180 days, down to key 0 for files up to 30 days old.
            sortedFolders.put(3, more180);
            sortedFolders.put(2, db90To180);
            sortedFolders.put(1, db30To90);
            sortedFolders.put(0, rec);
            return sortedFolders;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * num picks the table: 16 video, 8 audio, anything else including null the general file table.
     * A null selection falls back to the basePath prefix filter; a non-null selection replaces it entirely.
     */
    public final ArrayList<FileItem> loadMedia(Integer num, String selection) {
        Uri URI;
        if (num != null && num.intValue() == 16) {
            URI = MediaUris.VIDEO_URI;
        } else if (num != null && num.intValue() == 8) {
            URI = MediaUris.AUDIO_URI;
        } else {
            URI = MediaUris.FILE_URI;
        }
        Uri uri = URI;
        String[] projection = {"_data"};
        ArrayList fileRecords = new ArrayList();
        Cursor cur = null;
        try {
            try {
                if (selection == null) {
                    cur = getContext().getContentResolver().query(uri, projection, "_data LIKE '" + this.basePath + "%'", null, "_display_name ASC");
                } else {
                    cur = getContext().getContentResolver().query(uri, projection, selection, null, "_display_name ASC");
                }
                // moveToFirst returns false on an empty cursor, so nothing is read and the list
                // stays empty.
                if (cur != null && cur.moveToFirst()) {
                    int curCount = cur.getCount();
                    FileLogger.debugWithTag("KeyMoveLoader", Intrinsics.stringPlus("loadMedia cur Count = ", Integer.valueOf(curCount)));
                    int row = 0;
                    // Runs exactly getCount times and advances the cursor once per pass, whether
                    // or not the row had a path. Rows with a null _data are skipped, so 5 rows
                    // with one null yield 4 items.
                    while (row < curCount) {
                        row++;
                        String dataPath = cur.getString(0);
                        if (dataPath == null) {
                            cur.moveToNext();
                        } else {
                            PathFileWrapper pathFileWrapper = new PathFileWrapper(dataPath);
                            fileRecords.add(new FileItem(pathFileWrapper));
                            cur.moveToNext();
                        }
                    }
                }
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception ignored) {
                FileLogger.errorWithTag("KeyMoveLoader", Intrinsics.stringPlus("loadMedia : ", ignored.getMessage()));
                if (cur != null) {
                    cur.close();
                }
            }
            FileLogger.debugWithTag("KeyMoveLoader", Intrinsics.stringPlus("loadMedia files Count = ", Integer.valueOf(fileRecords.size())));
            // Never null: a failed query returns whatever was collected before the failure,
            // possibly nothing.
            return fileRecords;
        } catch (Throwable th) {
            if (cur != null) {
                cur.close();
            }
            throw th;
        }
    }

    /**
     * Bit 1 of the mask resets num to null, bit 2 resets selection; a mask of 3 clears both.
     */
    public static ArrayList loadMediaWithDefaults(KeyMoveLoader keyMoveLoader, Integer num, String selection, int mask, Object marker) {
        if ((mask & 1) != 0) {
            num = null;
        }
        if ((mask & 2) != 0) {
            selection = null;
        }
        return keyMoveLoader.loadMedia(num, selection);
    }

    @Override
    public void deliverResult(KeyMoveLoadResult data) {
        if (isReset()) {
            this.result = null;
            return;
        }
        this.result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void forceLoad() {
        try {
            super.forceLoad();
        } catch (Exception ignored) {
            FileLogger.warnWithTag("KeyMoveLoader", Intrinsics.stringPlus("forceLoad ", ignored.getMessage()));
        }
    }

    @Override
    public KeyMoveLoadResult loadInBackground2() {
        return new KeyMoveLoadResult(loadAlbums(), loadMediaWithDefaults(this, 16, null, 2, null), loadMediaWithDefaults(this, 8, null, 2, null), loadMediaWithDefaults(this, null, getDocSelection(), 1, null), loadMediaWithDefaults(this, null, getApkSelection(), 1, null));
    }

    @Override
    public void onStartLoading() {
        // Delivers a cached result only if it has at least one item; a cached but empty result is
        // skipped here and reloaded by the next check.
        if ((this.result == null ? 0 : this.result.getTotalCount()) > 0) {
            deliverResult(this.result);
        }
        // Reload when the content changed or nothing has been loaded yet
        if (takeContentChanged() || this.result == null || (this.result != null && this.result.getTotalCount() == 0)) {
            forceLoad();
        }
    }
}
