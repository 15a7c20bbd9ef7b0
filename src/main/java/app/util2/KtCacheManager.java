/*
 * Caches the package names of archive files in a DiskLruCache so that PackageManager need not
 * parse an archive again. getDiskLruCache opens a cache in a per-name directory and
 * getPackageNameFromDisk reads an entry from it. getPackageNameFromApk parses the archive and
 * writes the result back through addPackageNameToDisk. getCacheKey builds each key as an MD5 of
 * the path plus the modification time, so a changed file gets a new key. Every method takes the
 * cache as an argument, and the singleton instance holds no state.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.jakewharton.disklrucache.DiskLruCache;
import app.selection2.BaseFileBean;
import app.media2.VolumeEnvironment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class KtCacheManager {
    public static final KtCacheManager instance;

    /**
     * Reads the cached package name of this file from the disk cache
     *
     * @param file 应用文件
     * @return the package name of app file
     */
    public final String getPackageNameFromDisk(BaseFileBean file, DiskLruCache diskLruCache) {
        // A null cache means getDiskLruCache could not open one, and the lookup is treated as a
        // miss.
        if (diskLruCache == null) {
            return null;
        }
        String key = getCacheKey(file);
        if (key == null || key.length() == 0) {
            FileLogger.debugWithTag("KtCacheManager", "Failed to getPackageNameDiskCache: key is null");
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        try {
            // The cache is opened with one value per entry, so index 0 is the only stream; a null
            // snapshot means there is no entry for this key.
            snapshot = diskLruCache.get(key);
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
                if (in != null) {
                    // Reads as many bytes as the stream reports available and decodes them as
                    // UTF-8, the same charset addPackageNameToDisk writes with.
                    byte[] bytes = new byte[in.available()];
                    in.read(bytes);
                    return new String(bytes, Charsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            FileLogger.errorWithTag("KtCacheManager", Intrinsics.stringPlus("getPackageNameDiskCache : ", e.getMessage()));
            return null;
        } finally {
            // The stream is closed before its snapshot, and close failures are swallowed so they
            // cannot replace the value already returned.
            try {
                if (in != null) {
                    in.close();
                }
                if (snapshot != null) {
                    snapshot.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public final String getPackageNameFromApk(Context context, BaseFileBean file, DiskLruCache diskLruCache) {
        // Returns an empty string, not null, both for an empty path and for an archive that can't
        // be parsed; nothing is cached in either case.
        String path = file.getData();
        if (path == null || path.length() == 0) {
            return "";
        }
        try {
            // On success the package name is stored under this file's key before it is returned,
            // so the next lookup can be served by getPackageNameFromDisk.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                addPackageNameToDisk(file, packageInfo.packageName, diskLruCache);
                return packageInfo.packageName;
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("KtCacheManager", e.getMessage());
        }
        return "";
    }

    public final void addPackageNameToDisk(BaseFileBean file, String packageName, DiskLruCache diskLruCache) {
        if (diskLruCache == null) {
            FileLogger.debugWithTag("KtCacheManager", "Failed to addPackageNameToDisk: diskLruCache is null");
            return;
        }
        String key = getCacheKey(file);
        if (key == null || key.length() == 0) {
            FileLogger.debugWithTag("KtCacheManager", "Failed to addPackageNameToDisk: key is null");
            return;
        }
        // packageName must be non-null here; getPackageNameFromApk passes only names taken from a
        // parsed PackageInfo.
        byte[] byteArray = packageName.getBytes(Charsets.UTF_8);
        OutputStream outputStream = null;
        try {
            // DiskLruCache.edit returns null while another edit of the same key is open, and then
            // nothing is written or committed.
            DiskLruCache.Editor editor = diskLruCache.edit(key);
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
            }
            if (outputStream != null) {
                outputStream.write(byteArray);
            }
            if (outputStream != null) {
                outputStream.flush();
            }
            if (editor != null) {
                // Commit publishes the value; until then the written bytes are not visible to get.
                editor.commit();
            }
        } catch (IOException e) {
            FileLogger.errorWithTag("KtCacheManager", Intrinsics.stringPlus("addPackageNameToDisk : ", e.getMessage()));
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {

            }
        }
    }

    public final String getCacheKey(BaseFileBean file) {
        String data = file.getData();
        if (data == null || data.length() == 0) {
            return null;
        }
        // Example: data "/x/a.apk" with dateModified 100 hashes the string "/x/a.apk100", so a
        // file rewritten with a new timestamp gets a fresh key and the old entry is never read.
        return HashUtils.md5(Intrinsics.stringPlus(file.getData(), file.getDateModified()));
    }

    /**
     * Returns 1 when this app's own package can't be found; the result is passed to DiskLruCache.open
     * as the version.
     */
    public final int getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.errorWithTag("KtCacheManager", Intrinsics.stringPlus("getAppVersion : ", e.getMessage()));
            return 1;
        }
    }

    public final DiskLruCache getDiskLruCache(Context context, String dirName, long cacheMaxSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        // getCacheDir tries to create the directory; if that failed, no cache is opened and null
        // is returned.
        File cacheDir = getCacheDir(context, dirName);
        if (!cacheDir.exists()) {
            return null;
        }
        int appVersion = getAppVersion(context);
        DiskLruCache disk = null;
        try {
            // The version is this app's versionCode, so DiskLruCache discards existing entries
            // after an app update. The cache holds one value per entry and is capped at
            // cacheMaxSize bytes; if open throws, null is returned.
            disk = DiskLruCache.open(cacheDir, appVersion, 1, cacheMaxSize);
        } catch (IOException e) {
            FileLogger.errorWithTag("KtCacheManager", Intrinsics.stringPlus("getDiskLruCache : ", e.getMessage()));
        }
        return disk;
    }

    public final File getCacheDir(Context context, String dirName) {
        // The directory is dirName under the KtCache path from VolumeEnvironment. A mkdirs failure
        // is only logged and the File is returned anyway, which getDiskLruCache then checks with
        // exists().
        String firstPath = VolumeEnvironment.joinDataDirPath(context, "KtCache");
        File file = new File(firstPath + File.separator + dirName);
        if (!file.exists() && !file.mkdirs()) {
            FileLogger.errorWithTag("KtCacheManager", "mkdirs error");
        }
        return file;
    }

    public KtCacheManager() {

    }

    static {
        instance = new KtCacheManager();
    }
}
