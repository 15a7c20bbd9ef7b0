/*
 * Builds a recycle-bin row for a file on internal storage and inserts it through the content
 * resolver. buildPathValues fills the row from the file and asks RecycleStore for the bin name and
 * path. moveToRecycle then checks the origin to see whether the file really left.
 */
package recycle;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.oplus.os.OplusUsbEnvironment;

import java.io.File;

import app.resources.AppContext;
import app.resources.RecycleStore;

/**
 * Builds the recycle provider's row for a file and moves the file into the bin folder
 * (RecycleStore's root).
 */
public final class RecycleManager {

    private static final RecycleManager INSTANCE = new RecycleManager();

    public static RecycleManager getInstance() {
        return INSTANCE;
    }

    public boolean ensureRecycleDirectory() {
        // Only checks that RecycleStore reports a bin root.
        return RecycleStore.instance.getRecycleRoot() != null;
    }

    public boolean isInternalPath(String path) {
        String internal = OplusUsbEnvironment.getInternalPath(AppContext.getAppContext());
        // The separator check keeps a sibling such as /rootx from counting as inside /root, and a
        // null path or a null root gives false.
        return path != null && internal != null
                && (path.equals(internal) || path.startsWith(internal + File.separator));
    }

    public boolean isInternalUri(Uri uri) {
        return isInternalPath(uri.getPath());
    }

    public ContentValues buildUriValues(Uri uri) {
        return uri.getPath() == null ? null : buildPathValues(uri.getPath());
    }

    /** The row for a file about to be recycled; null when the file is gone. */
    public ContentValues buildPathValues(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String internal = OplusUsbEnvironment.getInternalPath(AppContext.getAppContext());
        String parent = file.getParent() == null ? "" : file.getParent();
        // Example: with internal root /r and parent /r/DCIM/Camera, relative is /DCIM/Camera,
        // which becomes DCIM/Camera/ once leading slashes are stripped and a separator is added. A
        // file directly in /r gets /.
        String relative = parent.startsWith(internal) ? parent.substring(internal.length()) : parent;
        relative = relative.replaceFirst("^/+", "") + File.separator;
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("origin_path", path);
        values.put("_display_name", file.getName());
        values.put("relative_path", relative);
        values.put("volume_name", "internal");
        // recycle_date is in milliseconds, while date_modified is cut to seconds: 1700000000123 ms
        // becomes 1700000000.
        values.put("recycle_date", now);
        values.put("date_modified", file.lastModified() / 1000);
        // Folders get no _size column.
        if (file.isFile()) {
            values.put("_size", file.length());
        }
        // The bin name is built from the columns put so far, so they must be filled first. A null
        // name abandons the row.
        String name = RecycleStore.instance.buildRecycleName(values, now);
        if (name == null) {
            return null;
        }
        values.put("recycle_path", RecycleStore.instance.buildRecyclePath(name));
        return values;
    }

    /** Moves the file for a row just inserted; 0 on success. */
    public int recordStatus(String originPath, String recyclePath) {
        return RecycleBinManager.Companion.getInstance().moveToRecycleBin(originPath, recyclePath);
    }

    /** Inserts the file's row and has the provider move the file. */
    public boolean moveToRecycle(String path) {
        ContentValues values = buildPathValues(path);
        if (values == null) {
            return false;
        }
        ContentResolver resolver = AppContext.getAppContext().getContentResolver();
        Uri row = resolver.insert(RecycleStore.RecycleUris.instance.buildFileUriWithData("internal", "true"), values);
        if (row == null) {
            return false;
        }
        // A file still at its origin after the insert means the move did not happen, so the new
        // row is deleted and false is returned.
        if (new File(path).exists()) {
            resolver.delete(row, null, null);
            return false;
        }
        return true;
    }
}
