package app.selection2

import android.database.Cursor
import android.net.Uri

/**
 * A file that comes from a media-store row: the row id and a loader from the cursor.
 */
abstract class MediaItemInfo() : BaseFileBean() {
    var id: Int? = null

    constructor(cursor: Cursor, mediaStoreUri: Uri?) : this() {
        loadFromCursor(cursor, mediaStoreUri)
    }

    /** Fills the bean from the cursor's current row; the content URI is mediaStoreUri plus the id. */
    abstract fun loadFromCursor(cursor: Cursor, mediaStoreUri: Uri?)
}
