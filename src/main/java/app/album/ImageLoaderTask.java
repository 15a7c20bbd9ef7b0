/*
 * Runs a media-store update as a background loader and caches the result it produces.
 * loadInBackground2 passes the stored ContentValues to MediaStoreCompat.updateMedia. deliverResult
 * keeps that result in pendingResult and hands it on only while started. onStartLoading reads the
 * same cache to decide whether to show it again and whether to run a fresh update.
 */
package app.album;

import android.content.ContentValues;
import android.content.Context;

import app.selection2.AsyncTaskLoader;

import app.flags.MediaStoreCompat;

import app.util2.FileLogger;

import mediafile.AlbumLoadResult;
import mediafile.MediaStoreFileWrapper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderTask extends AsyncTaskLoader<AlbumLoadResult<Integer>> {
    public ContentValues values;
    public AlbumLoadResult<Integer> pendingResult;

    static {
        new Companion(null);
    }

    public ImageLoaderTask(Context context, ContentValues contentValues) {
        super(context);
        this.values = contentValues;
    }

    @Override
    public AlbumLoadResult<Integer> loadInBackground2() {
        return MediaStoreCompat.updateMedia(this.values);
    }

    @Override
    public void deliverResult(AlbumLoadResult<Integer> albumLoadResult) {
        // After a reset the cache is cleared and nothing is delivered, so a result arriving late
        // cannot reappear on the next start.
        if (isReset()) {
            this.pendingResult = null;
            return;
        }
        this.pendingResult = albumLoadResult;
        if (isStarted()) {
            super.deliverResult(albumLoadResult);
        }
    }

    @Override
    public void forceLoad() {
        // Exceptions from starting the load are logged as a warning and swallowed, so callers
        // never see them.
        try {
            super.forceLoad();
        } catch (Exception e) {
            FileLogger.warnWithTag("ImageLoader", Intrinsics.stringPlus("forceLoad ", e.getMessage()));
        }
    }

    @Override
    public void onStartLoading() {
        List<MediaStoreFileWrapper> resultList;
        int size;
        int emptyFlag = 0;
        AlbumLoadResult<Integer> albumLoadResult = this.pendingResult;
        if (albumLoadResult == null || (resultList = albumLoadResult.getResultList()) == null) {
            size = 0;
        } else {
            size = resultList.size();
        }
        // Only a cached result with a non-empty list is shown again, so an empty list is never
        // delivered twice.
        if (size > 0) {
            deliverResult(this.pendingResult);
        }
        // takeContentChanged also clears the pending-change flag. A new load starts when content
        // changed, when nothing is cached, or when the cached list is empty. A cached result whose
        // list is null ends here with no delivery and no reload.
        if (!takeContentChanged()) {
            AlbumLoadResult<Integer> current = this.pendingResult;
            if (current != null) {
                if (current != null) {
                    List<MediaStoreFileWrapper> currentList = current.getResultList();
                    if (currentList != null && currentList.size() == 0) {
                        emptyFlag = 1;
                    }
                    if (emptyFlag == 0) {
                        return;
                    }
                }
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
