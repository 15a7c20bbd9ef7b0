/*
 * Builds and splits the search provider's Uris, whose first path segment carries the user, taken
 * from this process's uid.
 */
package uris;

import android.net.Uri;
import android.os.Process;

import java.util.List;

/**
 * Parts of the search provider's Uris, which read content://AUTHORITY/userId/table.
 */
public final class UriParts {
    public static final UriParts INSTANCE = new UriParts();
    public static final String AUTHORITY = "com.oneplus.filemanager.searchprovider";

    public final String getAuthority() {
        return AUTHORITY;
    }

    public final String getUserId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A Uri with no path segments counts as user "0".
        return segments.isEmpty() ? "0" : segments.get(0);
    }

    public final Uri tableUri(String table) {
        return Uri.parse("content://" + AUTHORITY + '/' + Process.myUid() / 100000 + '/' + table);
    }
}
