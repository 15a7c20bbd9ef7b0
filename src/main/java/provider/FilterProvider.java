/*
 * Routes every ContentProvider call to one of two content objects, chosen by the URI's second path
 * segment. Both objects share the app database's open helper. The map is built lazily on the first
 * call, not in onCreate, and table() is synchronized, so concurrent first calls fill it once.
 * Contract gives other code the search_filter table's URI.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.ArrayMap;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oplus.filemanager.provider.content.GlobalSearchFilterContent;
import com.oplus.filemanager.provider.content.GlobalSearchHistoryContent;
import com.oplus.filemanager.room.AppDatabase;

import java.util.List;

import app.provider.ContentOperations;
import uris.UriParts;

/**
 * Hosts the search tables of the app database, search_history and search_filter, at
 * content://authority/userId/table. Each table's rules live in its content class.
 */
public final class FilterProvider extends ContentProvider {
    private final ArrayMap<String, ContentOperations> tables = new ArrayMap<>();

    public static final class Contract {
        public static final Contract INSTANCE = new Contract();

        public final Uri getContentUri() {
            return UriParts.INSTANCE.tableUri("search_filter");
        }
    }

    @Override
    public boolean onCreate() {
        // Does no work here; the database is first opened when table() runs.
        return true;
    }

    private synchronized ContentOperations table(Uri uri) {
        // The map is filled only when empty, so later calls reuse the same two content objects.
        if (tables.isEmpty()) {
            SupportSQLiteOpenHelper helper = AppDatabase.Companion.getInstance(getContext()).getOpenHelper();
            tables.put("search_history", new GlobalSearchHistoryContent(helper, getContext()));
            tables.put("search_filter", new GlobalSearchFilterContent(helper, getContext()));
        }
        List<String> segments = uri.getPathSegments();
        ContentOperations table = segments.size() > 1 ? tables.get(segments.get(1)) : null;
        if (table == null) {
            // Because of this, query, getType, insert, delete and update all throw for an unknown
            // table instead of returning null or 0.
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return table(uri).query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return table(uri).insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return table(uri).update(uri, values, selection, selectionArgs);
    }
}
