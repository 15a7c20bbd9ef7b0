package app.database;

import android.content.ContentValues;

import java.io.File;

import app.resources.RecycleStore;
import recycle.RecycleBinManager;

/**
 * Restores a bin item: moves its stored file back to its origin path (to a numbered name when that
 * path is taken). The caller removes the row.
 */
public final class RecycleDatabase {

    public static final RecycleDatabase instance = new RecycleDatabase();

    /** 0 when the file is back, -1 when it could not be moved. */
    public int restoreRow(ContentValues row) {
        String recyclePath = row.getAsString("recycle_path");
        File origin = new File(row.getAsString("origin_path"));
        String target = origin.getPath();
        if (origin.exists()) {
            target = RecycleStore.instance.uniqueTargetPath(origin.getParent(), origin.getName(), false);
        }
        return RecycleBinManager.Companion.getInstance().move(recyclePath, target);
    }
}
