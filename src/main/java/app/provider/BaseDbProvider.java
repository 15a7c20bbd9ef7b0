/*
 * Provides content-provider style create, read, update and delete for one SQLite table, whose name
 * each subclass supplies through getTableName. Each call asks the shared SupportSQLiteOpenHelper
 * for a database. Reads build SQL with SQLiteQueryBuilder and register a notification URI on the
 * cursor. Writes tell the context's ContentResolver when rows change. bulkInsert wraps repeated
 * calls to the subclass insert in one transaction, and insertRecord is an insert helper that
 * subclasses can call. update, delete and insertRecord log failures and return -1 or null instead
 * of throwing.
 */
package app.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.util2.FileLogger;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import uris.UriParts;

public abstract class BaseDbProvider implements ContentOperations {

    /**
     * Shared by every operation; each call asks it for a readable or writable database instead of
     * keeping one.
     */
    public final SupportSQLiteOpenHelper dbHelper;
    public final Context context;

    public BaseDbProvider(SupportSQLiteOpenHelper helper, Context context) {
        this.dbHelper = helper;
        this.context = context;
    }

    /**
     * Names the table that query, update, delete and insertRecord act on; delete also puts it into
     * its change URI.
     */
    public abstract String getTableName() ;

    @Override
    public abstract Uri insert(Uri uri, ContentValues contentValues);

    @Override
    public String getType(Uri uri) {
        // Every URI gets null, so no MIME type is reported.
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        SupportSQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Inserts made through this database inside the loop commit together at
        // setTransactionSuccessful; if an insert throws, endTransaction runs without success and
        // the batch is rolled back.
        db.beginTransaction();
        try {
            int inserted = 0;
            for (ContentValues values : contentValues) {
                // A null result is counted as skipped, not as an error: three values where one
                // insert returns null give 2.
                if (insert(uri, values) != null) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
            return inserted;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Null or empty values return -1 before the database is touched, which is distinct from 0
        // rows matched.
        if (values == null || values.size() == 0) {
            FileLogger.debugWithTag("ContentInterface", "update no thing");
            return -1;
        }
        // the shared database stays open for other callers
        try {
            SupportSQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db == null) {
                return -1;
            }
            int count = db.update(getTableName(), 0, values, selection, selectionArgs);
            // Nothing is sent when no row changed or while a transaction is open on this
            // connection, so observers are not told about uncommitted rows.
            if (count > 0 && !db.inTransaction()) {
                Context context = getContext();
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    contentResolver.notifyChange(uri, null);
                }
            }
            return count;
        } catch (Exception e) {
            FileLogger.errorWithTag("ContentInterface", "updateHistory:update Fail " + e.getMessage());
            return -1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SupportSQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Not distinct, with no group-by, having or limit; the ? placeholders in selection are
        // bound later from selectionArgs by SimpleSQLiteQuery.
        String sql = SQLiteQueryBuilder.buildQueryString(false, getTableName(), projection, selection, null, null, sortOrder, null);
        FileLogger.debugWithTag("ContentInterface", "sql -> " + sql);
        Cursor c = db == null ? null : db.query(new SimpleSQLiteQuery(sql, selectionArgs));
        if (c != null) {
            Context context = this.context;
            // Observers of this cursor are told when a change is notified on uri.
            c.setNotificationUri(context == null ? null : context.getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // Only the exact string "true" selects whole-table clearing; "TRUE" or "1" go on to the
        // selection checks.
        String clearData = uri.getQueryParameter("cleardata");
        UriParts uriParts = UriParts.INSTANCE;
        // Read before branching because both delete paths put the user id into their change URI.
        String userId = uriParts.getUserId(uri);
        if ("true".equals(clearData)) {
            FileLogger.debugWithTag("ContentInterface", "delete: clear table");
            try {
                SupportSQLiteDatabase sqlDatabase = this.dbHelper.getWritableDatabase();
                if (sqlDatabase == null) {
                    return -1;
                }
                // An empty where clause with no arguments deletes every row; count is the number
                // removed.
                int count = sqlDatabase.delete(getTableName(), "", new Object[0]);
                Uri changeUri = Uri.parse("content://" + uriParts.getAuthority() + '/' + userId + '/' + getTableName() + "/cleardata/" + count);
                Context context = getContext();
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    contentResolver.notifyChange(changeUri, null);
                }
                return count;
            } catch (Exception e) {
                FileLogger.errorWithTag("ContentInterface", "delete:clear all if Fail " + e.getMessage());
            }
        } else if (where == null || where.length() == 0 || whereArgs == null || whereArgs.length == 0) {
            // clearing the whole table is only allowed through the cleardata parameter
            FileLogger.errorWithTag("ContentInterface", new StringBuilder()
                    .append("delete:clear table should use param cleardata true in uri; userWhere isnull=")
                    .append(where == null || where.length() == 0)
                    .append(";userWhereArgs isNull=")
                    .append(whereArgs == null || whereArgs.length == 0).toString());
            return -1;
        } else {
            try {
                SupportSQLiteDatabase sqlDatabase = this.dbHelper.getWritableDatabase();
                if (sqlDatabase == null) {
                    return -1;
                }
                int count = sqlDatabase.delete(getTableName(), where, whereArgs);
                Uri changeUri = Uri.parse("content://" + uriParts.getAuthority() + '/' + userId + '/' + getTableName() + '/' + count);
                Context context = getContext();
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    contentResolver.notifyChange(changeUri, null);
                }
                return count;
            } catch (Exception e) {
                FileLogger.errorWithTag("ContentInterface", "delete:clear all if Fail");
            }
        }
        // Reached only when one of the delete try blocks threw.
        return -1;
    }

    /**
     * Returns uri with the new row id appended, or null when there is no database, the row id is
     * not positive, or an exception occurs.
     */
    public Uri insertRecord(Uri uri, ContentValues values) {
        try {
            SupportSQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db == null) {
                return null;
            }
            // conflict algorithm 5 replaces an existing row
            long rowId = db.insert(getTableName(), 5, values);
            Uri resultUri = null;
            // A failed insert gives -1, so only a positive id counts as success.
            if (rowId > 0) {
                resultUri = ContentUris.withAppendedId(uri, rowId);
                Context context = getContext();
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    // Observers are told about the caller's uri with flags 0, not about the URI
                    // that has the id appended.
                    contentResolver.notifyChange(uri, null, 0);
                }
            } else {
                FileLogger.warnWithTag("ContentInterface", "insert insert failed");
            }
            return resultUri;
        } catch (Exception e) {
            FileLogger.errorWithTag("ContentInterface", "replace:failed " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the same object as the context field; update, delete and insertRecord read it
     * through here, while query reads the field directly.
     */
    public final Context getContext() {
        return this.context;
    }
}
