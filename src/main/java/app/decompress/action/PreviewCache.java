/*
 * Manages preview files extracted from archives in two app cache folders, one for entries under
 * the size limit and one for larger ones, and also holds an in-memory map of archive listings that
 * is handed off once. Cached previews are named by hashing the archive path, its modification time
 * and the entry name, so the same entry of a changed archive gets a new name. An entry is first
 * extracted under its own data name, then saveCache renames it to the hashed name;
 * getCachedPreview looks that name up and removeCache deletes both. Clearing empties the small
 * folder or trims the large one.
 */
package app.decompress.action;

import app.files.sort.ModifiedTimeComparator;

import app.file.util.JavaFileHelper;

import app.resources.AppContext;

import app.selection2.BaseFileBean;

import app.util2.FileLogger;

import app.util2.HashUtils;

import decompress.BaseDecompressFile;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import mediafile.PathFileWrapper;

import org.apache.commons.io.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviewCache {

    /**
     * Shared static listing map passed between callers through putCache and takeCache.
     */
    public static Map<String, ? extends List<? extends BaseDecompressFile>> cache;

    public static final Companion COMPANION = new Companion(null);

    public static final Map getCache() {
        return cache;
    }

    public static final void setCache(Map cache) {
        PreviewCache.cache = cache;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Read-and-clear: the map goes to one caller, and a second call returns null until
         * putCache runs again.
         */
        public final Map<String, List<? extends BaseDecompressFile>> takeCache() {
            Map cache = PreviewCache.getCache();
            PreviewCache.setCache(null);
            return cache;
        }

        public final void putCache(Map<String, ? extends List<? extends BaseDecompressFile>> cache) {
            PreviewCache.setCache(cache);
        }

        public final File getCacheDir2(BaseDecompressFile file) {
            return getCacheDir(isSmallFile(file));
        }

        /**
         * Returns a wrapper for the hashed file only if it already exists on disk, otherwise null.
         */
        public final BaseFileBean getCachedPreview(BaseFileBean rarFile, BaseDecompressFile file) {
            File cacheDir = getCacheDir2(file);
            File file2 = new File(cacheDir, buildCacheName(rarFile, file));
            if (file2.exists()) {
                String absolutePath = file2.getAbsolutePath();
                return new PathFileWrapper(absolutePath);
            }
            return null;
        }

        public final String getFileExtension(BaseDecompressFile fileEntry) {
            int dotIndex = -1;
            if (!fileEntry.isDirectory()) {
                String name = fileEntry.getDisplayName();
                if (name != null) {
                    // Searches backward from the last character for the final dot; a directory or
                    // a null name leaves the index at -1.
                    dotIndex = StringsKt.lastIndexOf(name, ".", StringsKt.getLastIndex(name), false);
                }
            }
            String str = "";
            // For example "photo.tar.gz" gives ".gz", a leading-dot name such as ".nomedia" is
            // returned whole, and a name with no dot gives an empty extension.
            if (dotIndex > 0) {
                String name2 = fileEntry.getDisplayName();
                return name2.substring(dotIndex);
            } else if (dotIndex == 0) {
                return fileEntry.getDisplayName();
            } else {
                return str;
            }
        }

        public final BaseFileBean saveCache(BaseFileBean rarFile, BaseDecompressFile file) {
            File cacheDir = getCacheDir2(file);
            String buildCacheName = buildCacheName(rarFile, file);
            File file2 = new File(cacheDir, buildCacheName);
            // Precondition: the extracted entry already sits in the same folder under its data
            // value; the rename moves it to the hashed name, and null is returned if the rename
            // fails.
            File file3 = new File(cacheDir, file.getData());
            FileLogger.debugWithTag("ValtaNiaCacheHelper", "saveCacheFiled sourceFile = " + file3 + ",cacheFile=" + file2);
            if (file3.renameTo(file2)) {
                String absolutePath = file2.getAbsolutePath();
                return new PathFileWrapper(absolutePath);
            }
            return null;
        }

        public final void removeCache(BaseFileBean rarFile, BaseDecompressFile file) {
            File cacheDir = getCacheDir2(file);
            File file2 = new File(cacheDir, buildCacheName(rarFile, file));
            File file3 = new File(cacheDir, file.getData());
            file2.delete();
            file3.delete();
        }

        public final String buildCacheName(BaseFileBean rarFile, BaseDecompressFile file) {
            // The entry's extension is appended after the hash, so an entry named "a.jpg" yields
            // the hash followed by ".jpg".
            return HashUtils.md5(rarFile.getData() + "-" + rarFile.getDateModified() + "-" + file.getDisplayName()) + getFileExtension(file);
        }

        public final void clearCacheFor(BaseDecompressFile file) {
            // Small entries wipe the whole scraps folder, while large entries only trim the large
            // folder down to at most two files.
            if (isSmallFile(file)) {
                File file2 = getCacheDir(true);
                if (!file2.exists() || !file2.isDirectory()) {
                    return;
                }
                FileUtils.deleteQuietly(file2);
                return;
            }
            trimCache();
        }

        public final File getCacheDir(boolean small) {
            return small ? new File(AppContext.Companion.getContext().getCacheDir(), "preview_cache" + File.separator + "scraps")
                    : new File(AppContext.Companion.getContext().getCacheDir(), "preview_cache" + File.separator + "large");
        }

        public final void trimCache() {
            File file = getCacheDir(false);
            if (!file.exists() || !file.isDirectory()) {
                return;
            }
            // Subfolders are removed first so the later count covers only plain files.
            File[] children = file.listFiles();
            if (children != null) {
                List<File> directories = new ArrayList<>();
                for (File child : children) {
                    if (child.isDirectory()) {
                        directories.add(child);
                    }
                }
                for (File directory : directories) {
                    FileUtils.deleteQuietly(directory);
                }
            }
            File[] files = file.listFiles();
            ArrayList<PathFileWrapper> fileList;
            if (files == null) {
                fileList = null;
            } else {
                List<File> plainFiles = new ArrayList<>();
                for (File child : files) {
                    if (child.isFile()) {
                        plainFiles.add(child);
                    }
                }
                fileList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(plainFiles, 10));
                for (File plainFile : plainFiles) {
                    fileList.add(new PathFileWrapper(plainFile.getAbsolutePath()));
                }
            }
            // With fewer than three files nothing is deleted; otherwise n - 2 files are deleted
            // from the front of the sorted list, so five files lose the first three.
            if ((fileList == null ? 0 : fileList.size()) < 3) {
                return;
            }
            // At most two files stay after sorting by modification time
            int size = fileList.size() - 3 + 1;
            Collections.sort(fileList, ModifiedTimeComparator.Companion.getInstance());
            for (int i = 0; i < size; i++) {
                JavaFileHelper.INSTANCE.deleteFile(fileList.get(i));
            }
        }

        // Entries below 350 MiB are cached as scraps
        public final boolean isSmallFile(BaseDecompressFile file) {
            return file.getSize() < 367001600L;
        }
    }
}
