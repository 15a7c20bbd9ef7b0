/*
 * Turns a list of paths into storage rows on the IO dispatcher and publishes them through the
 * LiveData that the fragment observes. A path under the internal or external SD root becomes a row
 * for that root, with a localized label. Any other path keeps its own path and display name. The
 * rows follow the input order, one per path.
 */
package sellalor

import androidx.lifecycle.MutableLiveData
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.selection2.BaseViewModel
import app.util2.FileLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediafile.PathFileWrapper
import storage.StorageItem

class MoreStorageViewModel : BaseViewModel() {
    private val storageItems = MutableLiveData<ArrayList<StorageItem>>()

    fun getStorageItems() = storageItems

    /**
     * A null list posts nothing, and an empty list posts an empty list.
     */
    fun loadStorageItems(list: ArrayList<String>?) {
        list?.let {
            launch {
                withContext(Dispatchers.IO) {
                    val internalPath = VolumeEnvironment.getInternalSdPath(AppContext.getAppContext())
                    val externalPath = VolumeEnvironment.getExternalSdPath(AppContext.getAppContext())
                    val tempList = ArrayList<StorageItem>()
                    list.forEach { path ->
                        val storageItem = when { path.startsWith(internalPath, ignoreCase = true) -> {
                            StorageItem(
                                internalPath,
                                AppContext.getAppContext().resources.getString(StringIds.storage_internal),
                                DrawableIds.internal_icon
                            )
                        }

                            // When there is no external SD path, this branch is skipped and such
                            // paths fall to the else case.
                            externalPath != null && path.startsWith(externalPath, ignoreCase = true) -> {
                                StorageItem(
                                    externalPath,
                                    AppContext.getAppContext().resources.getString(StringIds.storage_external),
                                    DrawableIds.external_icon
                                )
                            } else -> {
                            // A path under neither root is shown as itself with the external icon.
                            // Its name falls back to an empty string when displayName is null.
                            StorageItem(
                                path,
                                PathFileWrapper(path).displayName ?: "",
                                DrawableIds.external_icon
                            ).also {
                                FileLogger.debugWithTag("SellaLorViewModel", "initLoader else: path=$path, name=${it.title}")
                            }
                        }
                        }
                        tempList.add(storageItem)
                    }
                    // postValue is used because this runs on a background thread. It hands the
                    // list to observers on the main thread.
                    getStorageItems().postValue(tempList)
                }
            }
        }
    }
}
