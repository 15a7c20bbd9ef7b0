/*
 * Appends exactly one SdCardState per call, chosen by the external SD state string; only the
 * mounted case reads sizes.
 */
package app.storageloader

import android.os.Environment
import app.media2.VolumeEnvironment
import app.resources.AppContext
import com.velvatra.common.utils.CommonUtils
import storagestate.CategoryUiState

/** Adds the SD-card card: mounted with its sizes, checking, or removed. */
class SdCardStorageLoader {
    fun load(items: MutableList<CategoryUiState>) {
        val context = AppContext.context
        val path = VolumeEnvironment.getExternalSdPath(context)
        when (VolumeEnvironment.getExternalSdState(context)) {
            Environment.MEDIA_MOUNTED -> {
                val total = CommonUtils.getStorageTotalSize(path)
                // The second value is used bytes, total minus available, followed by total: 64 GB
                // total with 40 GB free gives 24 GB used and 64 GB.
                items.add(
                    CategoryUiState.SdCardState(2, total - CommonUtils.getStorageAvailableSize(path), total)
                )
            }
            Environment.MEDIA_CHECKING -> items.add(CategoryUiState.SdCardState(1, 0L, 0L))
            else -> items.add(CategoryUiState.SdCardState(0, 0L, 0L))
        }
    }
}
