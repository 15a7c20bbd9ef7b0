/*
 * Declares the URI-keyed operations that BaseDbProvider implements over one table: insert, bulk
 * insert, query, update, delete and type lookup.
 */
package app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface ContentOperations {

    int bulkInsert(Uri uri, ContentValues[] contentValues) ;

    Uri insert(Uri uri, ContentValues contentValues) ;

    int delete(Uri uri, String selection, String[] selectionArgs) ;

    int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) ;

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) ;

    String getType(Uri uri);
}
