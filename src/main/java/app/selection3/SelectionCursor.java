/*
 * Packs the gallery's checked files into an in-memory four-column cursor of a 1-based id, the
 * entry's kind, its level and its absolute path. When there are no checked entries it logs an
 * error and returns null instead of a cursor.
 */
package app.selection3;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import app.util2.FileLogger;
import app.util2.SafeGalleryUtils;

import java.util.ArrayList;

import app.media2.CheckedFile;

public class SelectionCursor {
    public static final Cursor getSelectedCursor() {
        ArrayList<CheckedFile> checkedEntries = SafeGalleryUtils.getGalleryItems();
        if (checkedEntries == null || checkedEntries.size() < 1) {
            FileLogger.errorWithTag("FileDataHelper", "packetAllSelectedData file date is empty !");
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"col_select_id", "col_select_view_type",
                "col_select_view_num", "col_select_path"});
        int count = checkedEntries.size();
        // Ids come from the list position, not from a row counter, so skipped entries leave gaps:
        // if the second of three entries has an empty path, the rows get ids 1 and 3.
        for (int i = 0; i < count; ++i) {
            CheckedFile entry = checkedEntries.get(i);
            if (entry != null) {
                String filePath = entry.getAbsolutePath();
                if (!TextUtils.isEmpty(filePath)) {
                    cursor.addRow(new Object[]{Integer.valueOf(i + 1), Byte.valueOf(entry.getKind()), Integer.valueOf(entry.getLevel()), filePath});
                }
            }
        }
        // If every entry is null or has an empty path, this returns a cursor with no rows rather
        // than null.
        return cursor;
    }
}
