package app.resources4;

import java.util.ArrayList;

import app.flags.MediaScanner;

/**
 * Collects the paths a copy or move wrote and has the media scanner pick them up, tagged with the
 * operation's scan scene, when the operation ends.
 */
public final class CopyRecord {
    public final String scanScene;
    public final ArrayList<String> paths = new ArrayList<>();

    public CopyRecord(String scanScene) {
        this.scanScene = scanScene;
    }

    /** Kotlin default-argument constructor; the second argument is unused. */
    public CopyRecord(String scanScene, int unused, int mask, Object marker) {
        this(scanScene);
    }

    public synchronized void addCopiedPath(String path) {
        paths.add(path);
    }

    public synchronized void save() {
        if (!paths.isEmpty()) {
            MediaScanner.scanPaths(new ArrayList<>(paths), scanScene, null);
            paths.clear();
        }
    }
}
