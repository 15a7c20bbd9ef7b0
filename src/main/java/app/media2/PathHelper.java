/*
 * Tracks a browsing position over device storage. The constructor reads the external SD, internal
 * SD and OTG paths through VolumeEnvironment into static fields that all instances share, so each
 * new instance overwrites them. The starting entry is the internal root when there is no external
 * or OTG storage, and otherwise the first segment of the internal path; it becomes the head of the
 * history stack.
 */
package app.media2;

import android.content.Context;
import android.text.TextUtils;

import app.util2.FileLogger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class PathHelper {
    public static String externalRootPath;
    public static String internalRootPath;
    public static List<String> storageVolumes;
    public WeakReference<Context> contextRef;
    public String currentPath;
    public PathEntry currentEntry;
    public LinkedList<PathEntry> history = new LinkedList<>();
    public static String rootPathPrefix;

    /**
     * The context is only weakly held; it is dereferenced right away while the caller still holds
     * it.
     */
    public PathHelper(Context context) {
        contextRef = new WeakReference<>(context);
        externalRootPath = VolumeEnvironment.getExternalSdPath(contextRef.get());
        internalRootPath = VolumeEnvironment.getInternalSdPath(contextRef.get());
        storageVolumes = VolumeEnvironment.getOtgPaths(contextRef.get());
        if (internalRootPath != null) {
            FileLogger.debugWithTag("PathHelper", "ROOT_INTERNAL_PATH = " + internalRootPath);
            // Keep only the first path segment, e.g. "/storage"
            String pathSuffix = internalRootPath.substring(1);
            rootPathPrefix = "/" + pathSuffix.substring(0, pathSuffix.indexOf("/"));
        }
        // When internalRootPath is null, rootPathPrefix keeps whatever an earlier instance set,
        // possibly null.
        currentPath = rootPathPrefix;

        if (TextUtils.isEmpty(externalRootPath) && (storageVolumes == null || storageVolumes.size() == 0)) {
            currentEntry = new PathEntry(internalRootPath);
            currentPath = internalRootPath;
        } else {
            currentEntry = new PathEntry(currentPath);
        }

        // history is new and empty at this point, so the entry is always pushed onto its head.
        if (!history.contains(currentEntry)) {
            history.push(currentEntry);
        }
    }

    /** True when path is parent itself or lies below it. */
    public static boolean isUnderPath(String parent, String path) {
        // The added "/" keeps "/storage/emulated/01" from counting as under "/storage/emulated/0".
        return path != null && (path.equals(parent) || path.startsWith(parent + "/"));
    }

    /**
     * Tests the same condition as the constructor, but against the current static fields, which a
     * later instance may have replaced.
     */
    public String getRootPath() {
        if (TextUtils.isEmpty(externalRootPath) && (storageVolumes == null || storageVolumes.size() == 0)) {
            return internalRootPath;
        }
        return currentPath;
    }

    public static class PathEntry {
        public int mode;
        public String path;

        public PathEntry(String str) {
            path = str;
            FilenameUtils.getName(str);

        }

        /**
         * Entries match when both paths are null or equal; mode is not compared, and the exact
         * class is required, so subclasses never match.
         */
        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            } else if (obj == null) {

                return false;

            }
            if (PathEntry.class != obj.getClass()) {
                return false;
            }
            PathEntry other = (PathEntry) obj;

            if (path == null) {
                if (other.path != null) {
                    return false;
                }
            } else if (!path.equals(other.path)) {
                return false;
            }

            return true;
        }

        /**
         * Computes (31 + path hash) * 31 + mode, with a null path counted as 0.
         */
        @Override
        public int hashCode() {

            int i = 31;
            return(((i + (path == null ? 0 : path.hashCode()))* i) + mode);
        }
    }
}
