/*
 * Loads the album list off the main thread through MediaStoreCompat.getAlbumList and caches the
 * last result in albums. onStartLoading delivers a non-empty cached list at once, and starts a new
 * load only when content has changed or the cache is null or empty. deliverResult stores each new
 * list and forwards it only while the loader is started; a list that arrives after a reset is
 * cleared instead.
 */
package app.albumset3;

import android.content.Context;

import app.selection2.AsyncTaskLoader;

import app.util2.FileItem;
import app.util2.FileLogger;

import app.flags.MediaStoreCompat;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumLoader extends AsyncTaskLoader<List<FileItem>> {

    /**
     * Cached result, written by deliverResult and read by onStartLoading; null until the first
     * load finishes.
     */
    public List<FileItem> albums;
    private static final String TAG = "AlbumLoader";

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    public AlbumLoader(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void deliverResult(List<FileItem> list) {
        // After a reset no observer may receive the list, so it is emptied and dropped rather than
        // cached.
        if (isReset()) {
            if (list != null) {
                list.clear();
                return;
            }
            return;
        }

        // Cached even while stopped, so the next onStartLoading can hand it out without reloading.
        this.albums = list;
        if (isStarted()) {
            super.deliverResult(list);
        }
    }

    @Override
    public List<FileItem> loadInBackground2() {
        return MediaStoreCompat.getAlbumList();
    }

    @Override
    public void forceLoad() {
        // Failures from the base forceLoad are logged with their message instead of reaching
        // callers such as reload.
        try {
            super.forceLoad();
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("forceLoad ", e.getMessage()));
        }
    }

    @Override
    public void onStartLoading() {
        List<FileItem> list = this.albums;
        if (list != null) {
            // Empty lists are not redelivered; for example a cached list of size 0 skips delivery
            // here and, through the check below, leads to forceLoad.
            if ((list == null ? 0 : list.size()) > 0) {
                deliverResult(this.albums);
            }
        }
        // takeContentChanged also clears the changed flag, so a pending change forces one reload
        // even when a cached list exists.
        if (!takeContentChanged()) {
            List<FileItem> albums = this.albums;
            // A non-empty cached list needs no reload.
            if (albums != null && albums.size() != 0) {
                return;
            }
        }
        forceLoad();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
