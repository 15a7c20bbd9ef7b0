package app.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.thumbnail.AppInfoDetail;
import app.util2.FileLogger;
import app.util2.HashUtils;
import app.util2.KtCacheManager;

/**
 * Disk cache of the application details (label, description, icon) shown for APK files. Each
 * entry holds one serialized AppInfoDetail under the MD5 of its key.
 */
public final class AppInfoCache {
    private static final String TAG = "AppInfoCache";
    private static final long MAX_SIZE = 20L * 1024 * 1024;

    private AppInfoCache() {
    }

    /** Null when the cache folder can't be made or opened. */
    public static DiskLruCache openDiskCache(Context context, String name) {
        return KtCacheManager.instance.getDiskLruCache(context, name, MAX_SIZE);
    }

    /** Null on a miss, a missing cache or an unreadable entry. */
    public static AppInfoDetail readDetail(String key, DiskLruCache cache) {
        if (cache == null) {
            return null;
        }
        try (DiskLruCache.Snapshot snapshot = cache.get(HashUtils.md5(key))) {
            if (snapshot == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(snapshot.getInputStream(0))) {
                return (AppInfoDetail) in.readObject();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            FileLogger.errorWithTag(TAG, "readDetail: " + e.getMessage());
            return null;
        }
    }

    public static void writeDetail(String key, AppInfoDetail detail, DiskLruCache cache) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(HashUtils.md5(key));
            if (editor == null) {
                return;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(0))) {
                out.writeObject(detail);
            }
            editor.commit();
        } catch (IOException e) {
            FileLogger.errorWithTag(TAG, "writeDetail: " + e.getMessage());
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                    // the entry is left out of the cache either way
                }
            }
        }
    }
}
