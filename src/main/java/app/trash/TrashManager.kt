package app.trash

import android.provider.MediaStore
import app.resources.AppContext
import app.selection2.BaseFileBean

/**
 * Marks files as gone once the recycle bin has taken them: the lists that watch the media
 * provider's files (BaseUriLoader) are told to load again.
 */
object TrashManager {
    @JvmStatic
    fun markDeleted(files: List<BaseFileBean>) {
        if (files.isNotEmpty()) {
            AppContext.application.contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        }
    }
}
