/*
 * Runs one query per run() call, on whichever thread executes it. It sums _size and counts _id
 * over the internal recycle file URI's rows that have an origin_path, then passes the pair to the
 * listener set beforehand.
 */
package loader;

import android.content.Context;
import android.database.Cursor;

import app.resources.RecycleStore;
import app.ui.base.ProgressListener;
import app.util2.FileLogger;
import kotlin.Pair;

/**
 * Reads the recycle bin's total size and item count from the recycle provider and reports them
 * as (size, count).
 */
public final class SizeLoader implements Runnable {

    private final Context context;
    private ProgressListener progressListener;

    public SizeLoader(Context context) {
        this.context = context;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void run() {
        // A null cursor, a cursor with no first row or a thrown query leaves both at 0, and the
        // listener is still called.
        long size = 0;
        long count = 0;
        try (Cursor cursor = context.getContentResolver().query(RecycleStore.RecycleUris.instance.getInternalFileUri(),
                new String[]{"SUM(_size)", "COUNT(_id)"}, "origin_path IS NOT NULL", null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                size = cursor.getLong(0);
                count = cursor.getLong(1);
            }
        } catch (Exception e) {
            FileLogger.warnWithTag("SizeLoader", "run: " + e);
        }
        // If no listener was set before run, the result is discarded.
        if (progressListener != null) {
            progressListener.onProgress(new Pair<>(size, count));
        }
    }
}
