// Stand-in for the device's OTA provider (content://com.oppo.ota or content://com.oplus.ota), which
// installs an update package through recovery. It keeps each call it is sent, with its extras, and
// answers with an empty Bundle as the device's provider does once it has queued the update.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class OtaProvider extends ContentProvider {
    /** The calls received, in order: method name and extras. */
    public static final List<Object[]> calls = new ArrayList<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        calls.add(new Object[]{method, extras});
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
