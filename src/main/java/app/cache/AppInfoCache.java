package app.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.thumbnail.AppInfoDetail;
import app.util2.FileLogger;
import app.util2.HashUtils;

/**
 * Disk cache of the application details (label, description, icon) that ApplicationInfoLoader
 * shows for apk files: one entry per loader key, the detail serialized as value 0.
 */
public final class AppInfoCache {
    private static final String TAG = "AppInfoCache";
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    private AppInfoCache() {
    }

    /** Opens (creating it) the cache folder name under the app's cache dir; null when it can't. */
    public static DiskLruCache openDiskCache(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            FileLogger.errorWithTag(TAG, "openDiskCache: " + e.getMessage());
            return null;
        }
    }

    /** The detail stored under key, or null when there is none or it can't be read. */
    public static AppInfoDetail readDetail(String key, DiskLruCache cache) {
        if (cache == null) {
            return null;
        }
        try (DiskLruCache.Snapshot snapshot = cache.get(diskKey(key))) {
            if (snapshot == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(snapshot.getInputStream(0))) {
                return (AppInfoDetail) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            FileLogger.errorWithTag(TAG, "readDetail: " + e.getMessage());
            return null;
        }
    }

    public static void writeDetail(String key, AppInfoDetail detail, DiskLruCache cache) {
        try {
            DiskLruCache.Editor editor = cache.edit(diskKey(key));
            if (editor == null) {
                return;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(0))) {
                out.writeObject(detail);
            } catch (IOException e) {
                editor.abort();
                throw e;
            }
            editor.commit();
        } catch (IOException e) {
            FileLogger.errorWithTag(TAG, "writeDetail: " + e.getMessage());
        }
    }

    /** DiskLruCache keys allow only [a-z0-9_-]: the loader's key (a path and more) is hashed. */
    private static String diskKey(String key) {
        return HashUtils.md5(key);
    }
}
