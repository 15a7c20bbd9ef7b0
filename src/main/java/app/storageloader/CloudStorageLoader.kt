package app.storageloader

import app.cloud.CloudDriveHelper
import app.resources.AppContext
import storagestate.CategoryUiState

/** Adds the cloud-disk card, shown when the device setting says cloud disk is supported. */
class CloudStorageLoader {
    fun load(items: MutableList<CategoryUiState>) {
        items.add(CategoryUiState.CloudDiskState(CloudDriveHelper.isCloudSupported(AppContext.context)))
    }
}
