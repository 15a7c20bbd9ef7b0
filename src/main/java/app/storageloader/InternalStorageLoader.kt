package app.storageloader

import app.media2.VolumeEnvironment
import app.resources.AppContext
import com.velvatra.common.utils.CommonUtils
import storagestate.CategoryUiState

/** Adds the phone-storage card with the internal volume's total and free bytes. */
class InternalStorageLoader {
    fun load(items: MutableList<CategoryUiState>) {
        val path = VolumeEnvironment.getInternalSdPath(AppContext.context) ?: return
        items.add(
            CategoryUiState.PhoneStorageState(
                CommonUtils.getStorageTotalSize(path),
                CommonUtils.getStorageAvailableSize(path)
            )
        )
    }
}
