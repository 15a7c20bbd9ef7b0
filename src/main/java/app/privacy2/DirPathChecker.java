package app.privacy2;

import android.content.Context;

import java.util.Locale;
import java.util.Set;

/**
 * Tells whether a folder may be named in an operation event: its path below the volume root must
 * be on the allow list read from the given asset. Any other folder is reported as its nearest
 * allowed ancestor, or as "" when there is none.
 */
public final class DirPathChecker {
    public final Set<String> allowList;

    public DirPathChecker(Context context, String xmlName) {
        AssetAllowListParser parser = new AssetAllowListParser(context, xmlName);
        parser.parseContent();
        this.allowList = parser.getAllowList();
    }

    /** Kotlin default-argument constructor: bit 2 takes the default asset name. */
    public DirPathChecker(Context context, String xmlName, int mask, Object marker) {
        this(context, (mask & 2) != 0 ? "privacy_dir_allow_list.xml" : xmlName);
    }

    public boolean isValidDirPath(String dirPath) {
        String relative = relativeDir(dirPath);
        return relative != null && allowList.contains(relative);
    }

    public String getValidDirPath(String dirPath) {
        String relative = relativeDir(dirPath);
        if (relative == null) {
            return "";
        }
        for (String candidate = relative; !candidate.isEmpty(); candidate = candidate.contains("/") ? candidate.substring(0, candidate.lastIndexOf('/')) : "") {
            if (allowList.contains(candidate)) {
                return PathUtils.INSTANCE.joinValidPath(dirPath, relative, candidate);
            }
        }
        return "";
    }

    /** "/storage/emulated/0/DCIM/Camera/" gives "dcim/camera"; paths outside /storage/ give null. */
    private static String relativeDir(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return null;
        }
        String relative = PathUtils.INSTANCE.getRelativePath(dirPath.endsWith("/") ? dirPath : dirPath + "/");
        return relative == null ? null : PathUtils.INSTANCE.removeTrailingSlash(relative).toLowerCase(Locale.ROOT);
    }
}
