package tb;

import android.net.Uri;

import uris.UriParts;

/**
 * Holds the Uris of the search-history table.
 */
public final class BaseFileItem {

    public static final class DecompressCallback {
        public static final DecompressCallback uris = new DecompressCallback();

        public final Uri uriForHistory() {
            return UriParts.INSTANCE.tableUri("search_history");
        }

        /**
         * The cleardata parameter lets a delete without selection empty the table.
         */
        public final Uri uriForClear() {
            return uriForHistory().buildUpon().appendQueryParameter("cleardata", "true").build();
        }
    }
}
