/*
 * Each query runs scan first: walk goes through every volume's tree, adds a row built by row for
 * each new path, refreshes size and date for known files, and scan then drops rows whose paths
 * were not seen; select then joins the URI's scope with the caller's clauses into one SQL string.
 * insert, update and delete change the table alone and send no change notification, unlike the
 * platform provider, which notifies observers of each change.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the device's media provider (authority "media"), which the host lacks. It keeps one
 * SQLite table of the files found on the storage volumes that the host gives (StorageManager), walked
 * again before each query as the device's scanner would, and answers the code's own projections,
 * selections, sort orders, group-bys and limits on it. Images, audio and video URIs are the same table
 * filtered by media type.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {
        "_data TEXT UNIQUE", "_display_name TEXT", "title TEXT", "_size INTEGER", "date_added INTEGER",
        "date_modified INTEGER", "datetaken INTEGER", "mime_type TEXT", "media_type INTEGER",
        "relative_path TEXT", "bucket_id INTEGER", "bucket_display_name TEXT", "volume_name TEXT",
        "parent INTEGER", "format INTEGER", "orientation INTEGER DEFAULT 0", "is_drm INTEGER DEFAULT 0",
        "duration INTEGER DEFAULT 0", "teltalix_id INTEGER DEFAULT 0", "album TEXT", "artist TEXT", "width INTEGER", "height INTEGER"};

    private static final Map<String, String> MIME = new HashMap<>();

    static {
        String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
            "bmp", "image/bmp", "webp", "image/webp", "heic", "image/heic", "mp3", "audio/mpeg",
            "wav", "audio/x-wav", "ogg", "audio/ogg", "flac", "audio/flac", "m4a", "audio/mp4", "aac", "audio/aac",
            "amr", "audio/amr", "mp4", "video/mp4", "mkv", "video/x-matroska", "3gp", "video/3gpp",
            "avi", "video/avi", "mov", "video/quicktime", "mpg", "video/mpeg", "mpeg", "video/mpeg",
            "txt", "text/plain", "pdf", "application/pdf", "doc", "application/msword",
            "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls", "application/vnd.ms-excel",
            "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "ppt", "application/vnd.ms-powerpoint",
            "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "apk", "application/vnd.android.package-archive", "zip", "application/zip",
            "rar", "application/x-rar-compressed", "7z", "application/x-7z-compressed",
            "jar", "application/java-archive", "html", "text/html", "xml", "text/xml"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME.put(pairs[i], pairs[i + 1]);
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + String.join(", ", COLUMNS) + ")");
        // The device's database also has a view per media type, which selections may name.
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type=1");
        db.execSQL("CREATE VIEW audio_meta AS SELECT * FROM files WHERE media_type=2");
        db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type=2");
        db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type=3");
        return true;
    }

    /** The media type the device gives a file of this name: 1 image, 2 audio, 3 video, 6 document, 10002 APK, 10001 archive, 0 else. */
    static int mediaType(String mime) {
        if (mime == null) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
        if (mime.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (mime.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        if (mime.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        if (mime.equals("application/vnd.android.package-archive")) {
            return 10002;
        }
        if (mime.equals("application/zip") || mime.contains("rar") || mime.contains("7z") || mime.equals("application/java-archive")) {
            return 10001;
        }
        if (mime.startsWith("text/") || mime.startsWith("application/pdf") || mime.contains("ms") || mime.contains("officedocument")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** Walks every mounted volume: adds the files that are new, drops the rows whose files are gone. */
    private synchronized void scan() {
        Set<String> seen = new HashSet<>();
        StorageManager storage = getContext().getSystemService(StorageManager.class);
        db.beginTransaction();
        try {
            for (StorageVolume volume : storage.getStorageVolumes()) {
                File root = volume.getDirectory();
                if (root != null && root.isDirectory()) {
                    String name = volume.isPrimary() ? MediaStore.VOLUME_EXTERNAL_PRIMARY
                            : String.valueOf(volume.getUuid()).toLowerCase(Locale.ROOT);
                    walk(root, root, name, -1, seen);
                }
            }
            try (Cursor c = db.rawQuery("SELECT _data FROM files", null)) {
                while (c.moveToNext()) {
                    if (!seen.contains(c.getString(0))) {
                        db.delete("files", "_data=?", new String[]{c.getString(0)});
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void walk(File root, File dir, String volume, long parentId, Set<String> seen) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String path = f.getAbsolutePath();
            seen.add(path);
            long id = idOf(path);
            if (id < 0) {
                id = db.insert("files", null, row(root, f, volume, parentId));
            } else if (f.isFile()) {
                ContentValues v = new ContentValues();
                v.put("_size", f.length());
                v.put("date_modified", f.lastModified() / 1000);
                db.update("files", v, "_id=?", new String[]{String.valueOf(id)});
            }
            if (f.isDirectory()) {
                walk(root, f, volume, id, seen);
            }
        }
    }

    private long idOf(String path) {
        try (Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=?", new String[]{path})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    private static ContentValues row(File root, File f, String volume, long parentId) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String mime = f.isDirectory() || dot < 0 ? null : MIME.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        File parent = f.getParentFile();
        String rel = parent.getAbsolutePath().substring(root.getAbsolutePath().length());
        rel = rel.startsWith("/") ? rel.substring(1) + "/" : rel + "/";
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", dot > 0 ? name.substring(0, dot) : name);
        v.put("_size", f.isDirectory() ? 0 : f.length());
        v.put("date_added", f.lastModified() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("datetaken", f.lastModified());
        v.put("mime_type", mime);
        v.put("media_type", mediaType(mime));
        v.put("relative_path", "/".equals(rel) ? "" : rel);
        v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", parent.getName());
        v.put("volume_name", volume);
        v.put("parent", parentId);
        v.put("format", f.isDirectory() ? 0x3001 : 0x3000);
        return v;
    }

    /** The rows a URI stands for: a WHERE clause on the table. */
    private static String scope(Uri uri) {
        // The volume segment of the URI plays no part, so internal and external URIs see the same
        // rows, unlike the platform provider, which keeps each volume apart.
        String path = uri.getPath() == null ? "" : uri.getPath();
        String where = path.contains("/images/") ? "media_type=1"
                : path.contains("/audio/") ? "media_type=2"
                : path.contains("/video/") ? "media_type=3" : "1";
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=" + Long.parseLong(last);
        }
        return where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args == null ? Bundle.EMPTY : args;
        String limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = String.valueOf(a.getInt(ContentResolver.QUERY_ARG_LIMIT));
            if (a.containsKey(ContentResolver.QUERY_ARG_OFFSET)) {
                limit += " OFFSET " + a.getInt(ContentResolver.QUERY_ARG_OFFSET);
            }
        }
        return select(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                a.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY),
                a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, null, sortOrder, null);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] args, String groupBy,
                          String sortOrder, String limit) {
        scan();
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files WHERE "
                + scope(uri) + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")")
                + (groupBy == null ? "" : " GROUP BY " + groupBy)
                + (sortOrder == null || sortOrder.isEmpty() ? "" : " ORDER BY " + sortOrder)
                + (limit == null ? "" : " LIMIT " + limit);
        Cursor cursor = db.rawQuery(sql, args);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        File f = path == null ? null : new File(path);
        if (f == null || idOf(path) >= 0) {
            return f == null ? null : ContentUris.withAppendedId(uri, idOf(path));
        }
        // Taking the file's own folder as root makes relative_path empty and volume_name primary
        // for any path, where the platform derives both from the path; later scans keep these
        // values, since for a known path walk refreshes only size and date.
        ContentValues v = row(f.getParentFile(), f, MediaStore.VOLUME_EXTERNAL_PRIMARY, -1);
        v.putAll(values);
        return ContentUris.withAppendedId(uri, db.insert("files", null, v));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the row goes: the file stays on disk, where the platform provider deletes it too,
        // and the next query's scan adds the row back while the file exists.
        return db.delete("files", scope(uri) + (selection == null ? "" : " AND (" + selection + ")"), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, scope(uri) + (selection == null ? "" : " AND (" + selection + ")"), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // For a collection URI this returns the mime type of whichever row comes first, where the
        // platform provider returns a directory type.
        try (Cursor c = db.rawQuery("SELECT mime_type FROM files WHERE " + scope(uri), null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
