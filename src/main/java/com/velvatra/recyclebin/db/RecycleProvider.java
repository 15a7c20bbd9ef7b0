/*
 * Serves a SQLite "files" table of recycled-file records through a content provider, matching URIs
 * under one authority against three patterns. Insert checks the required columns, fills derived
 * columns, writes the row, can ask the recycle bin manager to move the original file, and then
 * notifies observers. Parent directories of a recycled path are added on demand as rows of their
 * own, recursively, so recycle_parent links form a tree ending at children of "/". Update and
 * delete use buildTableQuery, which turns an item URI into an _id filter joined with the caller's
 * selection. Every write needs "internal" as the first path segment, while query reads dbHelper
 * directly.
 */
package com.velvatra.recyclebin.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.oplus.media.MediaFile;

import app.resources.RecycleStore;

import app.util2.FileLogger;

import recycle.RecycleBinManager;

import java.io.File;

/**
 * 回收文件Provider
 **/
public final class RecycleProvider extends ContentProvider {

    /**
     * Single shared holder of the static helpers that insert, update and delete call.
     */
    public static final Companion Companion = new Companion();

    private static final String TAG = "RecycleProvider";

    /**
     * Created with NO_MATCH (-1) and filled in the static block; any unknown URI matches -1, which
     * every switch here treats as invalid.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    /**
     * Computed once; deleteInternal also uses it to build its change-notification URI.
     */
    public static final String authority = RecycleStore.instance.buildAuthority("oneplus", "export");

    /**
     * Match codes: FILE for "<volume>/file", FILE_ID for "<volume>/file/<number>", RECYCLE_ROOT
     * for "<volume>/recycleroot".
     */
    private static final int FILE = 1;

    private static final int FILE_ID = 2;

    private static final int RECYCLE_ROOT = 3;

    /**
     * Assigned in onCreate and null before it; query uses it directly, while writes reach it
     * through getDatabaseHelper.
     */
    public RecycleDbHelper dbHelper;

    public static final UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    /**
     * Returns the number of deleted rows, or 0 when the URI is not an "internal" FILE or FILE_ID
     * URI.
     */
    public final int deleteInternal(Uri uri, String selection, String[] selectionArgs) {
        SQLiteOpenHelper helper = this.getDatabaseHelper(uri);
        if (helper == null) {
            FileLogger.errorWithTag(TAG, "deleteInternal getDatabaseHelper failed");
            return 0;
        } else {
            TableQuery tuple = Companion.buildTableQuery(uri, selection);
            if (tuple == null) {
                FileLogger.errorWithTag(TAG, "deleteInternal geTable failed");
                return 0;
            } else {
                SQLiteDatabase database = helper.getWritableDatabase();
                int count = database.delete(tuple.getTable(), tuple.getSelection(), selectionArgs);
                // Observers are told only when rows were removed and no transaction is open on
                // this database; the notified URI is the authority plus the volume name taken from
                // the delete URI, not the delete URI itself.
                if (count > 0 && !database.inTransaction())  {
                    String tag = RecycleStore.RecycleUris.instance.getVolumeName(uri);
                    Uri notifyUri = Uri.parse("content://" + authority + "/" + tag);
                    Context context = this.getContext();
                    context.getContentResolver().notifyChange(notifyUri, null);
                }

                return count;
            }
        }
    }

    /**
     * Accepts only FILE URIs and runs every row insert in one transaction, so the rows commit
     * together or roll back together if one throws.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int uriType = uriMatcher.match(uri);
        if (uriType != FILE) {
            FileLogger.errorWithTag(TAG, "bulkInsert invalid Uri parameter");
            return 0;
        } else {
            SQLiteOpenHelper helper = this.getDatabaseHelper(uri);
            if (helper == null) {
                FileLogger.errorWithTag(TAG, "bulkInsert invalid Uri parameter");
                return 0;
            } else {
                SQLiteDatabase database = helper.getWritableDatabase();
                database.beginTransaction();
                int count;
                try {
                    // The base implementation calls insert, and so insertInternal, once per
                    // element and returns the number of elements passed in; those writes share
                    // this transaction because they use the same database object.
                    count = super.bulkInsert(uri, values);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return count;
            }
        }
    }

    /**
     * Gives a helper only when the first path segment is "internal"; for example
     * ".../internal/file" returns dbHelper, while ".../external/file", a null URI or a URI without
     * segments returns null.
     */
    public final RecycleDbHelper getDatabaseHelper(Uri uri) {
        return uri != null && uri.getPathSegments().size() >= 1 && "internal".equals(uri.getPathSegments().get(0)) ? this.dbHelper : null;
    }

    /**
     * Returns the new row's URI, or null when the URI, the required columns, either path or the
     * helper is rejected, or when the insert fails.
     */
    public final Uri insertInternal(Uri uri, ContentValues values) {
        // 检查uri和values的合法性
        boolean isValidUri = Companion.isValidInsertUri(uri);
        if (!isValidUri) {
            FileLogger.errorWithTag(TAG, "insertInternal invalid Uri parameter");
            return null;
        } else if (!Companion.hasRequiredColumns(values)) {
            return null;
        } else {
            String recyclePath = values.getAsString("recycle_path");
            if (TextUtils.isEmpty(recyclePath)) {
                FileLogger.errorWithTag(TAG, "insertInternal recyclePath empty");
                return null;
            } else {
                String originPath = values.getAsString("origin_path");
                if (TextUtils.isEmpty(originPath)) {
                    FileLogger.errorWithTag(TAG, "insertInternal originPath empty");
                    return null;
                } else {
                    RecycleDbHelper helper = this.getDatabaseHelper(uri);
                    if (helper == null) {
                        FileLogger.errorWithTag(TAG, "insertInternal getDatabaseHelper failed");
                        return null;
                    } else {
                        // Defaults must come first because the size is read from origin_path;
                        // computeDataValues may insert missing parent rows before this row, so
                        // ancestors get lower ids.
                        Companion.fillDefaultColumns(values, recyclePath);
                        Companion.computeDataValues(helper, values, recyclePath);
                        SQLiteDatabase database = helper.getWritableDatabase();
                        // recycle_path is UNIQUE COLLATE NOCASE, so a path that differs from an
                        // existing one only in letter case makes insert return -1 and leads to the
                        // else branch.
                        long rowId = database.insert("files", null, values);
                        Uri resultUri = null;
                        if (rowId > 0L) {
                            // For example ".../internal/file" with rowId 12 gives
                            // ".../internal/file/12".
                            resultUri = ContentUris.withAppendedId(uri, rowId);
                            // The file is moved only when the query parameter recycledata is
                            // "true", and only after its row exists; the status code goes only to
                            // the log and does not change the returned URI.
                            if ("true".equals(uri.getQueryParameter("recycledata"))) {
                                int statusCode = RecycleBinManager.Companion.getInstance().moveToRecycleBin(originPath, recyclePath);
                                FileLogger.warnWithTag(TAG, "insertInternal moveToRecycleBin failed " + originPath + ", statuCode: " + statusCode);
                            }

                            Context context = this.getContext();
                            // Flags 0 asks for no sync; cursors registered on this URI or its
                            // descendants are notified.
                            context.getContentResolver().notifyChange(uri, null, 0);
                        } else {
                            FileLogger.warnWithTag(TAG, "insertInternal insert failed");
                        }

                        return resultUri;
                    }
                }
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteInternal(uri, selection, selectionArgs);
    }

    /**
     * FILE gives the directory type and FILE_ID the item type; RECYCLE_ROOT and unmatched URIs
     * leave type null.
     */
    @Override
    public String getType(Uri uri) {
        int uriType = uriMatcher.match(uri);
        String type = null;
        switch (uriType) {
            case 1:
                type = "vnd.android.cursor.dir/files";
                break;
            case 2:
                type = "vnd.android.cursor.item/file";
            case 3:
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return insertInternal(uri, values);
    }

    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        // The helper does not open the database here; the file is created on the first
        // getReadableDatabase or getWritableDatabase call.
        this.dbHelper = new RecycleDbHelper(context, "interal_recycle.db", 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All three patterns are accepted whatever the volume segment is.
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1:
            case 2:
            case 3:
                SQLiteOpenHelper helper = dbHelper;
                SQLiteDatabase database = helper.getReadableDatabase();
                // For RECYCLE_ROOT, the root selection from the store and the caller's selection
                // are joined with AND; for example root "a" and selection "b" give "a AND b".
                if (uriType == 3) {
                    StringBuilder where = new StringBuilder(50);
                    String rootSelection = RecycleStore.instance.getRootQuerySelection();
                    boolean isEmpty = rootSelection == null || rootSelection.length() == 0;
                    if (!isEmpty) {
                        where.append(rootSelection);
                    }

                    isEmpty = selection == null || selection.length() == 0;
                    if (!isEmpty) {
                        where.append(" AND ");
                        where.append(selection);
                    }

                    Cursor rootCursor = database.query("files", projection, where.toString(), selectionArgs, null, null, sortOrder);
                    if (rootCursor != null) {
                        Context context = this.getContext();
                        // Ties the cursor to the request URI so a notifyChange on it makes
                        // observers reload.
                        rootCursor.setNotificationUri(context.getContentResolver(), uri);
                    }

                    return rootCursor;
                }

                // FILE and FILE_ID take this path with the caller's selection as it stands; unlike
                // update and delete, the id segment is not added to the filter here.
                Cursor cursor = database.query("files", projection, selection, selectionArgs, null, null, sortOrder);
                if (cursor != null) {
                    Context context = this.getContext();
                    cursor.setNotificationUri(context.getContentResolver(), uri);
                }

                return cursor;
            default:
                FileLogger.errorWithTag(TAG, "query invalid Uri parameter");
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Null or empty values return 0 before any database access.
        if (values != null && values.size() != 0) {
            SQLiteOpenHelper helper = this.getDatabaseHelper(uri);
            if (helper == null) {
                FileLogger.errorWithTag(TAG, "update getDatabaseHelper failed");
                return 0;
            } else {
                TableQuery tuple = Companion.buildTableQuery(uri, selection);
                if (tuple == null) {
                    FileLogger.errorWithTag(TAG, "update geTable failed");
                    return 0;
                } else {
                    // 移除`recycle_date`，不允许外部更新该字段
                    values.remove("recycle_date");
                    // recycle_date has been removed just above; observers of the update URI are
                    // notified only when rows changed outside a transaction.
                    SQLiteDatabase database = helper.getWritableDatabase();
                    int count = database.update(tuple.getTable(), values, tuple.getSelection(), selectionArgs);
                    if (count > 0 && !database.inTransaction()) {
                        Context context = this.getContext();
                        context.getContentResolver().notifyChange(uri, null);
                    }

                    return count;
                }
            }
        } else {
            return 0;
        }
    }

    static {
        // "*" matches one segment of any text (the volume) and "#" matches one segment of digits.
        uriMatcher.addURI(authority, "*/file", FILE);
        uriMatcher.addURI(authority, "*/file/#", FILE_ID);
        uriMatcher.addURI(authority, "*/recycleroot", RECYCLE_ROOT);
    }

    /**
     * Mutable pair of table and where clause from buildTableQuery; a null selection means every
     * row of the table.
     */
    public static final class TableQuery {

        public String table;

        public String selection;

        public final String getTable() {
            return this.table;
        }

        public final String getSelection() {
            return this.selection;
        }

        public final void setTable(String table) {
            this.table = table;
        }

        public final void setSelection(String selection) {
            this.selection = selection;
        }
    }

    /**
     * Opens the database file named in onCreate; the schema is created the first time the file is
     * opened.
     */
    public static final class RecycleDbHelper extends SQLiteOpenHelper {

        public RecycleDbHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // The lookup in getParentId matches recycle_path case-insensitively because the
            // column's NOCASE collation also governs "recycle_path=?".
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS files(_id INTEGER PRIMARY KEY AUTOINCREMENT,recycle_path TEXT UNIQUE COLLATE NOCASE,recycle_parent INTEGER,recycle_date INTEGER,recycle_bucket_id TEXT,media_type INTEGER,mime_type TEXT,is_drm INTEGER,date_modified INTEGER,_size INTEGER,origin_path TEXT,_display_name TEXT,relative_path TEXT DEFAULT NULL,volume_name TEXT DEFAULT NULL, reserved TEXT)");
        }

        /**
         * With the version fixed at 1 in the provider's onCreate, this runs only if that number is
         * raised.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // 当前版本无升级操作
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final boolean isValidInsertUri(Uri uri) {
            // FILE and RECYCLE_ROOT are allowed for inserts; FILE_ID and unmatched URIs are not.
            int uriType = RecycleProvider.getUriMatcher().match(uri);
            return uriType == RecycleProvider.FILE || uriType == RECYCLE_ROOT;
        }

        /**
         * 计算数据表数据
         */
        public final void computeDataValues(RecycleDbHelper dbHelper, ContentValues values, String recyclePath) {
            // With null values it only logs; otherwise it sets recycle_bucket_id and
            // recycle_parent, replacing anything the caller sent.
            if (values == null) {
                FileLogger.errorWithTag(TAG, "computerDataValues values null");
            } else {
                // recycle_bucket_id为回收文件父目录路径（小写）的hashcode
                values.remove("recycle_bucket_id");
                // Caller-supplied values for both columns are dropped, so only the computed ones
                // reach the table.
                values.remove("recycle_parent");
                // The hash is taken from the lower-cased parent path, so "/A/B/x.jpg" and
                // "/a/b/y.jpg" share bucket "/a/b".hashCode(); a path with no parent gets no
                // bucket id.
                String lowerCasePath = recyclePath.toLowerCase();
                String parent = (new File(lowerCasePath)).getParent();
                if (parent != null) {
                    values.put("recycle_bucket_id", parent.hashCode());
                }

                // The original-case path is passed on, since the parent lookup is case-insensitive
                // anyway.
                values.put("recycle_parent", getParentId(dbHelper, recyclePath));
            }
        }

        public final long getParentId(RecycleDbHelper dbHelper, String path) {
            // For "/r/a/x.jpg" the parent is "/r/a"; if it has no row, inserting it resolves "/r",
            // whose parent is "/", so "/r" gets recycle_parent -1 and "/r/a" links to the id of
            // "/r".
            String parent = new File(path).getParent();
            if ("/".equals(parent)) {
                return -1L;
            } else {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                String parentSelection = "recycle_path=?";
                long id;
                // try-with-resources closes the cursor on every path, including when the recursive
                // insert throws.
                try (Cursor cursor = database.query("files", new String[]{"_id"}, parentSelection, new String[]{parent}, null, null, null)) {
                    if (cursor == null || !cursor.moveToFirst()) {
                        // Gives the new row id, or -1 if that insert fails.
                        id = insertParentRecord(dbHelper, parent);
                    } else {
                        id = cursor.getLong(0);
                    }
                }

                return id;
            }
        }

        /**
         * 插入上级回收文件记录，该过程可能会递归插入其父目录文件信息
         */
        public final long insertParentRecord(RecycleDbHelper dbHelper, String recyclePath) {
            // Builds a row with only the path, its parent link and, when the directory exists, its
            // modification time; getParentId runs first, so ancestors are inserted before this
            // row.
            ContentValues values = new ContentValues();
            values.put("recycle_path", recyclePath);
            values.put("recycle_parent", getParentId(dbHelper, recyclePath));
            File parentFile = new File(recyclePath);
            if (parentFile.exists()) {
                // File.lastModified is in milliseconds and the column holds seconds; for example
                // 5500 becomes 5.
                values.put("date_modified", parentFile.lastModified() / 1000);
            }

            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Any column the values leave out is stored as NULL.
            return database.insert("files", "date_modified", values);
        }

        /**
         * 填充默认字段值
         */
        public final void fillDefaultColumns(ContentValues values, String recyclePath) {
            // Each column is filled only when its key is absent, so a caller's value, even null,
            // is kept.
            if (values == null) {
                return;
            }

            boolean hasMediaType = values.containsKey("media_type");
            if (!hasMediaType) {
                values.put("media_type", RecycleStore.RecycleUris.instance.getMediaType(recyclePath));
            }

            boolean hasColumn = values.containsKey("_size");
            if (!hasColumn) {
                RecycleStore.RecycleUris recycleUris = RecycleStore.RecycleUris.instance;
                String originPath = values.getAsString("origin_path");
                long fileSize = recycleUris.getFileSize(originPath);
                // The size is read from origin_path, not recycle_path; a result of -1 is stored as
                // SQL NULL.
                values.put("_size", fileSize == -1L ? null : fileSize);
            }

            hasColumn = values.containsKey("mime_type");
            // The MIME type is looked up only when recycle_path is an existing regular file, and
            // an empty result leaves the key absent.
            if (!hasColumn && new File(recyclePath).isFile()) {
                String mimeType = MediaFile.getMimeTypeForFile(recyclePath);
                if (!TextUtils.isEmpty(mimeType)) {
                        values.put("mime_type", mimeType);
                }
            }

            hasColumn = values.containsKey("is_drm");
            // is_drm is set to 1 only when the key is absent and RecycleUris accepts the path;
            // otherwise the key stays unset.
            if (!hasColumn && RecycleStore.RecycleUris.instance.isRecyclePath(recyclePath)) {
                values.put("is_drm", 1);
            }
        }

        /**
         * 确保Insert写入数据包含必要字段
         */
        public final boolean hasRequiredColumns(ContentValues values) {
            // Checks six keys in a fixed order and logs only the first one that is missing; a
            // present key with a null value passes.
            if (values == null) {
                return false;
            } else {
                boolean hasRecycleDate = values.containsKey("recycle_date");
                if (!hasRecycleDate) {
                    FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns recycle_date missed");
                    return false;
                } else {
                    boolean hasRecyclePath = values.containsKey("recycle_path");
                    if (!hasRecyclePath) {
                        FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns recycle_path missed");
                        return false;
                    } else {
                        boolean hasRelativePath = values.containsKey("relative_path");
                        if (!hasRelativePath) {
                            FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns relative_path missed");
                            return false;
                        } else {
                            boolean hasDisplayName = values.containsKey("_display_name");
                            if (!hasDisplayName) {
                                FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns display_name missed");
                                return false;
                            } else {
                                boolean hasVolumeName = values.containsKey("volume_name");
                                if (!hasVolumeName) {
                                    FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns volume_name missed");
                                    return false;
                                } else {
                                    boolean hasDateModified = values.containsKey("date_modified");
                                    if (!hasDateModified) {
                                        FileLogger.errorWithTag(TAG, "ensureNonNulFileColumns date_modified missed");
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public final TableQuery buildTableQuery(Uri uri, String selection) {
            // Remains null for FILE URIs, so only the caller's selection applies.
            String selectionStatement = null;
            TableQuery tableQuery;
            switch (RecycleProvider.getUriMatcher().match(uri)) {
                case 1:
                    tableQuery = new TableQuery();
                    tableQuery.setTable("files");
                    break;
                case 2:
                    tableQuery = new TableQuery();
                    tableQuery.setTable("files");
                    // Segments are [volume, "file", id], so index 2 is the id;
                    // ".../internal/file/5" with selection "media_type=1" gives "_id = 5 AND
                    // (media_type=1)".
                    selectionStatement = "_id = " + uri.getPathSegments().get(2);
                    break;
                default:
                    return null;
            }

            if (!TextUtils.isEmpty(selection)) {
                if (!TextUtils.isEmpty(selectionStatement)) {
                    // The parentheses keep an OR inside the caller's selection from escaping the
                    // id filter.
                    tableQuery.setSelection(selectionStatement + " AND (" + selection + ")");
                } else {
                    tableQuery.setSelection(selection);
                }
            } else {
                // A FILE URI with no caller selection ends up with a null selection, which matches
                // every row.
                tableQuery.setSelection(selectionStatement);
            }

            return tableQuery;
        }
    }
}
