/*
 * Turns path strings into StorageItem rows off the main thread and publishes them through
 * liveData, which the panel fragment observes. Each call builds a fresh list in input order and
 * replaces the previous value.
 */
package selectdir.sellalor

import androidx.lifecycle.MutableLiveData
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.selection2.BaseViewModel
import app.util2.FileLogger
import selectdir.DrawableIds
import selectdir.StringResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediafile.PathFileWrapper
import storage.StorageItem

class SelectMoreStorageViewModel : BaseViewModel() {

    /**
     * Values are set with postValue from the IO thread; if several are posted before dispatch,
     * observers receive only the newest.
     */
    val liveData = MutableLiveData<ArrayList<StorageItem>>()

    fun loadStorageItems(paths: ArrayList<String>?) {
        // Null paths launch nothing and leave the old value; an empty list posts an empty list.
        paths?.let {
            launch {
                withContext(Dispatchers.IO) {
                    val internalRoot = VolumeEnvironment.getInternalSdPath(AppContext.sAppContext)
                    val externalRoot: String? = VolumeEnvironment.getExternalSdPath(AppContext.sAppContext)
                    val list = ArrayList<StorageItem>()
                    for (path in it) {
                        val item = when {
                            // The internal root is checked first, ignoring case, and the item
                            // stores the root string rather than the input path.
                            path.equals(internalRoot, ignoreCase = true) -> {
                                val name =
                                    AppContext.sAppContext.resources.getString(StringResourceIds.storage_internal)
                                StorageItem(internalRoot, name, DrawableIds.internal_icon)
                            }
                            // The external root can be null; this branch is then skipped and such
                            // paths fall to the default.
                            externalRoot != null && path.equals(
                                externalRoot,
                                ignoreCase = true) -> {
                                val name =
                                    AppContext.sAppContext.resources.getString(StringResourceIds.storage_external)
                                StorageItem(externalRoot, name, DrawableIds.external_icon)
                            }
                            else -> {
                                // Any other path takes its name from PathFileWrapper, or an empty
                                // string when that is null, with the external icon.
                                val displayName = PathFileWrapper(path).displayName ?: ""
                                StorageItem(path, displayName, DrawableIds.external_icon).also { storageItem ->
                                    FileLogger.debugWithTag(
                                        "SellaLorViewModel",
                                        "initLoader else: path=$path, name=${storageItem.title}"
                                    )
                                }
                            }
                        }
                        // One item is added per input path, duplicates included, so positions line
                        // up with the fragment's pathList.
                        list.add(item)
                    }
                    liveData.postValue(list)
                }
            }
        }
    }
}
