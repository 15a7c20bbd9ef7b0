/*
 * Moves a file or folder to a recycle-bin path without overwriting anything, and creates missing
 * parent folders first.
 */
package recycle;

import org.apache.commons.io.FileUtils;

import java.io.File;

import app.util2.FileLogger;

/**
 * Moves a file or folder into the recycle bin and back: a rename on the same volume, else a copy
 * and a delete. Status 0 is success, -1 failure.
 */
public final class RecycleBinManager {

    /**
     * Other code reaches the shared instance through Companion.getInstance(), as
     * RecycleManager.recordStatus does.
     */
    public static final Companion Companion = new Companion();

    private static final RecycleBinManager INSTANCE = new RecycleBinManager();

    public static final class Companion {
        public RecycleBinManager getInstance() {
            return INSTANCE;
        }
    }

    public int moveToRecycleBin(String originPath, String recyclePath) {
        return move(originPath, recyclePath);
    }

    public int move(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        // A target that already exists is refused, so an item already in the bin is never
        // overwritten.
        if (!from.exists() || to.exists()) {
            FileLogger.warnWithTag("RecycleBinManager", "move: source missing or target taken " + toPath);
            return -1;
        }
        File parent = to.getParentFile();
        // A failed mkdirs returns -1 without writing a log line.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return -1;
        }
        // renameTo returns false rather than throwing when it cannot rename, for example across
        // volumes, so the copy below runs only in that case.
        if (from.renameTo(to)) {
            return 0;
        }
        try {
            if (from.isDirectory()) {
                FileUtils.moveDirectory(from, to);
            } else {
                FileUtils.moveFile(from, to);
            }
            return 0;
        } catch (Exception e) {
            FileLogger.warnWithTag("RecycleBinManager", "move failed: " + e);
            return -1;
        }
    }
}
