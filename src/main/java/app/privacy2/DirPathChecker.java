package app.privacy2;

import android.content.Context;

import java.util.Locale;

/**
 * Tells whether a folder may be named in an operation event: its path under the storage root must
 * be on the allow list (an asset read by AssetAllowListParser). Other folders are reported as their
 * nearest allowed parent, or the storage root.
 */
public final class DirPathChecker {
    public static final String ALLOW_LIST = "op_tracker_allow_list.xml";

    public final AssetAllowListParser parser;

    public DirPathChecker(Context context) {
        parser = new AssetAllowListParser(context, ALLOW_LIST);
        parser.parseContent();
    }

    public boolean isValidDirPath(String dirPath) {
        String relative = PathUtils.INSTANCE.getRelativePath(dirPath.endsWith("/") ? dirPath : dirPath + "/");
        return relative != null && parser.getAllowSet().contains(PathUtils.INSTANCE.removeTrailingSlash(relative).toLowerCase(Locale.ROOT));
    }

    public String getValidDirPath(String path) {
        String relative = PathUtils.INSTANCE.getRelativePath(path);
        if (relative == null) {
            return "";
        }
        String valid = PathUtils.INSTANCE.removeTrailingSlash(relative);
        while (!valid.isEmpty() && !parser.getAllowSet().contains(valid.toLowerCase(Locale.ROOT))) {
            int slash = valid.lastIndexOf('/');
            valid = slash < 0 ? "" : valid.substring(0, slash);
        }
        return PathUtils.INSTANCE.joinValidPath(path, relative, valid);
    }
}
