/*
 * Wraps a MatrixCursor so that it carries its own copy of a Bundle, which getExtras returns.
 * create builds one with a single default column, and extrasOf reads extras from any cursor,
 * giving null for a null cursor.
 */
package app.cursor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

public class ExtrasCursor extends MatrixCursor {

    public static final String[] DEFAULT_COLUMNS = new String[]{"col"};
    public Bundle extras;

    public ExtrasCursor(String[] projection, Bundle extras) {
        super(projection);
        // A copy is kept, so later changes to the caller's Bundle do not show through getExtras.
        this.extras = new Bundle(extras);
    }

    public static ExtrasCursor create(Bundle bundle) {
        return new ExtrasCursor(DEFAULT_COLUMNS, bundle);
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static Bundle extrasOf(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        return cursor.getExtras();
    }
}
