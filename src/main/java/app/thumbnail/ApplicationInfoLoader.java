/*
 * Loads app icons and labels for list views in the background. loadThumbnail builds a key from
 * path, size, night mode and modification time, stores it as the view's tag, and either serves a
 * memory-cache hit at once or queues a LoadRequest. One LoaderThread takes requests one at a time,
 * reads the disk cache, falls back to AppThumbnailFetcher.fetchDetail, writes new results back,
 * and posts delivery to the main thread, where the memory cache is filled. The view tag is
 * compared to the key before and after the work, so a view rebound to another file is not given an
 * older result.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;

import app.cache.AppInfoCache;
import app.resources.AppContext;
import com.jakewharton.disklrucache.DiskLruCache;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ApplicationInfoLoader {

    private static final String TAG = "ApplicationInfoLoader";
    /**
     * Shared loader created by getInstance; cleared by resetInstance and release.
     */
    public static ApplicationInfoLoader instance;
    /**
     * Monitor that the loader thread waits on until ready is set.
     */
    public Object lock = new Object();
    /**
     * Bound to the main looper, so posted deliveries and memory-cache writes run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Unbounded queue filled by loadThumbnail and drained by the loader thread; put never waits
     * for capacity.
     */
    public BlockingQueue<LoadRequest> requestQueue = new LinkedBlockingQueue<>();
    public volatile boolean ready;
    public LoaderThread loaderThread;
    /**
     * Capacity is 3 * 1024 units, and sizeOf counts each entry in whole KiB, so the limit is about
     * 3 MiB; a 9226-byte entry counts as 9, and anything under 1024 bytes counts as 0.
     */
    public volatile LruCache<String, AppInfoDetail> memoryCache = new LruCache<String, AppInfoDetail>(3 * 1024) {
        @Override
        public void entryRemoved(boolean evicted, String key, AppInfoDetail oldValue, AppInfoDetail newValue) {
            // The old icon is recycled only when an entry is replaced by a different bitmap; on
            // plain eviction newValue is null and the bitmap is left alone.
            if (oldValue != null && newValue != null) {
                if (oldValue.icon == newValue.icon) {
                    return;
                }
                if (oldValue.icon != null && !oldValue.icon.isRecycled()) {
                    oldValue.icon.recycle();
                    oldValue.icon = null;
                }
            }
        }

        @Override
        public int sizeOf(String key, AppInfoDetail value) {
            return value.byteSize() / 1024;
        }
    };

    /**
     * Each new loader starts its own worker thread immediately.
     */
    public ApplicationInfoLoader() {
        startLoaderThread();
    }

    /**
     * Entry point the worker thread uses to run one queue iteration on the loader it holds weakly.
     */
    public static void runLoader(ApplicationInfoLoader loader) {
        loader.loadFromQueue();
    }

    public static ApplicationInfoLoader getInstance() {
        // Creation and setReady both happen under the class lock, so concurrent callers all
        // receive the same ready instance.
        synchronized (ApplicationInfoLoader.class) {
            if (instance == null) {
                synchronized (ApplicationInfoLoader.class) {
                    if (instance == null) {
                        instance = new ApplicationInfoLoader();
                        instance.setReady();
                    }
                }
            }
            return instance;
        }
    }

    public static void resetInstance() {
        // Only forgets the shared instance; its worker thread keeps running unless release is
        // called.
        instance = null;
    }

    public final boolean isTagMatch(String tag, ImageView view) {
        // Objects.equals also handles a null tag without throwing.
        return Objects.equals(tag, view.getTag());
    }

    public void clearAllCache() {
        if (memoryCache != null) {
            // evictAll removes entries with a null new value, so their icons are not recycled
            // here.
            memoryCache.evictAll();
        }
        // DiskLruCache.delete closes the cache and removes everything under the "application_info"
        // directory.
        DiskLruCache diskCache = AppInfoCache.openDiskCache(AppContext.getAppContext(), "application_info");
        if (diskCache != null) {
            try {
                diskCache.delete();
            } catch (IOException e) {
                FileLogger.errorWithTag(TAG, "clearAllCache has error:" + e.getMessage());
            }
        }
    }

    /**
     * Clears the singleton, then stops the worker by flag and by interrupt, which also wakes a
     * thread blocked in take or wait.
     */
    public void release() {
        resetInstance();
        if (loaderThread != null) {
            loaderThread.stopped = true;
            loaderThread.interrupt();
        }
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    public final String buildCacheKey(BaseFileBean file, ImageView view) {
        boolean isNightMode = CommonUtils.isNightMode(AppContext.getAppContext());
        // For example path /sdcard/a.apk, size 4096 and day mode give "/sdcard/a.apk1000false"; a
        // modified time of 255 then appends "ff", giving "/sdcard/a.apk1000falseff".
        String key = file.getData() + Long.toHexString(file.getSize()) + isNightMode;
        if (file.getDateModified() > 0) {
            key += Long.toHexString(file.getDateModified());
        } else if (new File(file.getData()).exists()) {
            // An existing file with no known modified time gets a "0" suffix.
            key += Long.toHexString(0);
        } else {
            // file is gone: reuse the view's existing tag if it was built from the same key
            Object tag = view.getTag();
            // For a missing file, an older tag such as "/sdcard/a.apk1000falseff" still matches
            // the prefix and is reused, so a cached entry can still be found.
            if (tag instanceof String && ((String) tag).startsWith(key)) {
                FileLogger.debugWithTag(TAG, " load old tag = " + tag);
                return (String) tag;
            }
        }
        return key;
    }

    public void loadThumbnail(BaseFileBean file, final ImageView view, AppThumbnailFetcher fetcher) {
        final String key = buildCacheKey(file, view);
        if (TextUtils.isEmpty(key)) {
            FileLogger.debugWithTag(TAG, " load tag has null and path:" + file.getData());
            return;
        }
        // load directly from the memory cache if present, otherwise queue the request
        view.setTag(key);
        AppInfoDetail applicationInfoDetail = memoryCache.get(key);
        if (applicationInfoDetail == null) {
            try {
                // A view may have several queued requests; older ones are skipped when taken,
                // because their key no longer matches the tag.
                requestQueue.put(new LoadRequest(key, file.getData(), view, fetcher));
            } catch (InterruptedException e) {
                FileLogger.warnWithTag(TAG, "load put image view be interrupted.");
            }
        } else {
            FileLogger.verboseWithTag(TAG, " load applicationInfoDetail = " + applicationInfoDetail.label + " " + applicationInfoDetail.description);
            if (isTagMatch(key, view)) {
                // Cache hits are delivered synchronously on the caller's thread.
                fetcher.deliverBitmap(view, applicationInfoDetail.icon, key);
                fetcher.deliverInfo(applicationInfoDetail.label, applicationInfoDetail.description,file.getData());
                fetcher.release();
            }
        }
    }

    public final void startLoaderThread() {
        // At most one worker thread per loader.
        if (loaderThread == null) {
            loaderThread = new LoaderThread(this);
            loaderThread.start();
        }
    }

    /**
     * Handles one request per call, blocking in take until one is queued.
     */
    public final void loadFromQueue() {
        try {
            LoadRequest req = requestQueue.take();
            if (req != null) {
                final String key = LoadRequest.getKey(req);
                final String path = LoadRequest.getPath(req);
                final ImageView view = LoadRequest.getView(req);
                // Requests for views that are not visible are dropped without delivering anything
                // or releasing the fetcher.
                if (view.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (path != null && isTagMatch(key, view)) {
                    final AppThumbnailFetcher fetcher = LoadRequest.getCallback(req);
                    DiskLruCache diskCache = AppInfoCache.openDiskCache(AppContext.getAppContext(), "application_info");
                    AppInfoDetail applicationInfoDetail = AppInfoCache.readDetail(key, diskCache);
                    // A cached entry without an icon counts as a miss and is fetched again.
                    if (applicationInfoDetail == null || applicationInfoDetail.icon == null) {
                        applicationInfoDetail = fetcher.fetchDetail(path, 64);
                        // No result: release the fetcher and close the disk cache before leaving,
                        // as the later close is skipped.
                        if (applicationInfoDetail == null) {
                            fetcher.release();
                            if (diskCache != null) {
                                try {
                                    diskCache.close();
                                } catch (Exception exception) {
                                    FileLogger.errorWithTag(TAG, exception.getMessage());
                                }
                            }
                            return;
                        }
                        // Only results with icons are written, so icon-less fallback results are
                        // fetched anew each time.
                        if (diskCache != null && applicationInfoDetail.icon != null) {
                            AppInfoCache.writeDetail(key, applicationInfoDetail, diskCache);
                        }
                    }
                    // The disk cache is opened per request and closed here once reading and
                    // writing are done.
                    if (diskCache != null) {
                        try {
                            diskCache.close();
                        } catch (Exception exception) {
                            FileLogger.errorWithTag(TAG, exception.getMessage());
                        }
                    }
                    final AppInfoDetail detail = applicationInfoDetail;
                    final Bitmap icon = applicationInfoDetail.icon;
                    final String label = applicationInfoDetail.label;
                    final String description = applicationInfoDetail.description;
                    // The tag is checked again because fetching can take long and the view may
                    // have been rebound meanwhile.
                    if (!isTagMatch(key, view) || icon == null) {
                        // Without an icon the failure and the text are posted even if the view was
                        // rebound; such results never enter the memory cache.
                        if (icon == null) {
                            // no icon: still deliver the label and description
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fetcher.deliverBitmap(view, null, key);
                                    fetcher.deliverInfo(label, description, path);
                                    fetcher.release();
                                }
                            });
                        } else {
                            // A stale result with an icon is neither delivered nor cached in
                            // memory.
                            fetcher.release();
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Put only when absent, because replacing an entry would recycle
                                // the existing entry's icon in entryRemoved.
                                if (memoryCache.get(key) == null) {
                                    memoryCache.put(key, detail);
                                }
                                FileLogger.debugWithTag(TAG, "realLoad put cache = " + key + " " + detail.label + " " +
                                        detail.description);
                                fetcher.deliverBitmap(view, icon, key);
                                fetcher.deliverInfo(label, description, path);
                                fetcher.release();
                            }
                        });
                    }
                }
            }
        } catch (NullPointerException e) {
            // Any null pointer during a request releases the whole loader, which also stops the
            // worker thread.
            release();
            FileLogger.warnWithTag(TAG, "load thumb image failed ");
        } catch (InterruptedException ie) {
            // Interruption, from release or elsewhere, ends this iteration and shuts the loader
            // down.
            release();
            FileLogger.warnWithTag(TAG, "asynchronous thumbnail loader thread interrupted");
            return;
        }
        // block until the loader is marked ready
        if (!ready) {
            synchronized (lock) {
                // Looping guards against spurious wakeups; getInstance calls setReady right after
                // construction, so this wait is normally skipped.
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ie) {
                        release();
                        FileLogger.warnWithTag(TAG, "asynchronous thumbnail loader thread interrupted");
                        return;
                    }
                }
            }
        }
    }

    public void setReady() {
        // The flag is set before notifying so a woken thread sees it on its next check.
        ready = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Runs loader iterations until stopped is set; it holds the loader only weakly, so it does not
     * keep the loader reachable.
     */
    public static class LoaderThread extends Thread {
        public WeakReference<ApplicationInfoLoader> loaderRef;
        public volatile boolean stopped = false;

        public LoaderThread(ApplicationInfoLoader loader) {
            loaderRef = new WeakReference<ApplicationInfoLoader>(loader);
        }

        @Override
        public void run() {
            while (!stopped) {
                if (loaderRef.get() != null) {
                    ApplicationInfoLoader.runLoader(loaderRef.get());
                }
            }
            //garbage collecting may already release the references
            if (loaderRef.get() != null) {
                loaderRef.get().release();
            }
        }
    }
    /**
     * One queued load: cache key, file path, target view and the fetcher that delivers and then
     * releases.
     */
    public static class LoadRequest {
        public String key;
        public String path;
        public ImageView view;
        public AppThumbnailFetcher callback;
        public LoadRequest(String key, String path, ImageView view, AppThumbnailFetcher callback) {
            this.key = key;
            this.path = path;
            this.view = view;
            this.callback = callback;
        }
        public static String getKey(LoadRequest loadRequest) {
            return loadRequest.key;
        }
        public static String getPath(LoadRequest loadRequest) {
            return loadRequest.path;
        }
        public static ImageView getView(LoadRequest loadRequest) {
            return loadRequest.view;
        }
        public static AppThumbnailFetcher getCallback(LoadRequest loadRequest) {
            return loadRequest.callback;
        }
    }
}
