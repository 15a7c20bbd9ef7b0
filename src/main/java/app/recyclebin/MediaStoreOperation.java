/*
 * A UriOperation bound to the external MediaStore files URI, whose flush hands the queued paths to
 * MediaScanner and empties the batch.
 */
package app.recyclebin;

import android.provider.MediaStore;

import app.flags.MediaScanner;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaStoreOperation extends UriOperation {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void flush() {
        // An empty batch skips the scan; after a scan the items are cleared so the same paths are
        // not sent again.
        if (getItems().size() > 0) {
            MediaScanner.scanPaths(getItems(), "_recycle_delete", null);
            getItems().clear();
        }
    }

    /**
     * Mask bit 1 replaces capacity with 50: (10, 1, null) gives 50, while (10, 0, null) gives 10.
     */
    public MediaStoreOperation(int capacity, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 50 : capacity);
    }

    public MediaStoreOperation(int i) {
        super(MediaStore.Files.getContentUri("external"), i);
    }
}
