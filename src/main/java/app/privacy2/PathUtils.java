/*
 * Stateless string helpers for storage paths, reached through one shared INSTANCE. They trim one
 * trailing slash, take the directory part that follows a storage volume root, and rebuild a path
 * around a replacement for that part.
 */
package app.privacy2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PathUtils {

    public static final PathUtils INSTANCE = new PathUtils();

    /**
     * Matches at the start, ignoring case, either "/storage/emulated/<digits>/" or "/storage/<one
     * segment>/", the volume root that getRelativePath strips.
     */
    public static final Pattern PATTERN_RELATIVE_PATH = Pattern.compile("(?i)^/storage/(?:emulated/[0-9]+/|[^/]+/)");

    /**
     * Removes at most one slash: "a/b//" gives "a/b/", "/" gives "", and "" comes back unchanged.
     */
    public final String removeTrailingSlash(String str) {
        String trimmed;
        Intrinsics.checkNotNullParameter(str, "str");
        boolean z = false;
        if (str.length() > 0) {
            z = true;
        }
        if (z && StringsKt.endsWith(str, "/", false)) {
            trimmed = str.substring(0, str.length() - 1);
            Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String…ing(startIndex, endIndex)");
        } else {
            trimmed = null;
        }
        return trimmed != null ? trimmed : str;
    }

    /**
     * Returns the part between the volume root and the last slash, that slash included, or null
     * when the path is null or not under /storage. For example, "/storage/emulated/0/DCIM/a.jpg"
     * gives "DCIM/". A file directly in the root, such as "/storage/emulated/0/a.jpg", gives "/"
     * because its last slash, at 19, lies before the match end, 20.
     */
    public final String getRelativePath(String str) {
        int lastSlash;
        if (str == null) {
            return null;
        }
        Matcher matcher = PATTERN_RELATIVE_PATH.matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher, "PATTERN_RELATIVE_PATH.matcher(data)");
        if (!matcher.find()) {
            return null;
        }
        if ((lastSlash = StringsKt.lastIndexOf(str, '/', StringsKt.getLastIndex(str), false)) == -1 || lastSlash < matcher.end()) {
            return "/";
        }
        int end = matcher.end();
        int i = lastSlash + 1;
        String substring = str.substring(end, i);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }

    /**
     * Keeps filePath up to the first case-insensitive match of relativePath, appends
     * validRelativePath, and adds a slash if missing. For example,
     * "/storage/emulated/0/dcim/a.jpg" with "DCIM/" and "DCIM" gives "/storage/emulated/0/DCIM/".
     * relativePath must occur in filePath, or indexOf returns -1 and substring throws.
     */
    public final String joinValidPath(String filePath, String relativePath, String validRelativePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(relativePath, "relativePath");
        Intrinsics.checkNotNullParameter(validRelativePath, "validRelativePath");
        String substring = filePath.substring(0, StringsKt.indexOf(filePath, relativePath, 0, true));
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        String j = Intrinsics.stringPlus(substring, validRelativePath);
        if (!StringsKt.endsWith(j, "/", false)) {
            return Intrinsics.stringPlus(j, "/");
        }
        return j;
    }
}
