/*
 * Drives a list-layout file picker: it loads media files through a loader, keeps the selection in
 * listLiveData, and hands the chosen files to the encryption screen. requestLoad must come first.
 * Its first call stores position and registers the nested callback under loader id 1, whose
 * createLoader builds a FileSelectionLoader for that position, and later calls only force a
 * reload. When a result arrives, handleResult posts a new list state whose selection keeps only
 * keys still present, and onClickEncryption copies the selection into SafeGalleryUtils before
 * finishing the activity.
 */
package ua

import android.app.Activity
import app.media2.CheckedFile
import app.selection2.BaseListState
import app.selection2.SelectionViewModel
import app.selection2.LoadStateHolder
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import app.util2.SafeGalleryUtils
import com.velvatra.common.base.BaseVMActivity
import com.oplus.encrypt.EncryptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import mediafile.MediaFileWrapper
import app.resources.AppContext
import filepicker2.FileSelectionLoader
import uriloader.UriLoadResult
import ui.loader.LoaderController

class FilePickerFragmentViewModel : SelectionViewModel<MediaFileWrapper, BaseListState<MediaFileWrapper>>() {
    /**
     * Read by createLoader and set only while no loader exists, so later requestLoad calls do not
     * change it.
     */
    var position: Int? = null

    override fun getLayoutType(): SelectionTracker.LayoutType = SelectionTracker.LayoutType.LIST

    /**
     * Returns the loaded file count, or 0 before any list exists.
     */
    override fun getLayoutId(): Int = listLiveData.value?.fileList?.size ?: 0

    val loadingState = LoadStateHolder(MutableLiveDataCompat(2))

    val loader: FileSelectionLoaderCallBack = FileSelectionLoaderCallBack(this)

    override fun loadData() {
        // Does nothing until requestLoad has created the loader.
        loader.loader?.forceLoad()
    }

    /**
     * Toggles select-all. When every item is already selected, the selection is cleared. Otherwise
     * it is rebuilt from each item's id, and items whose id is null
     * are left out.
     */
    fun refreshSelection() {
        if (listLiveData.value?.fileList?.size == listLiveData.value?.selectedList?.size) {
            listLiveData.value?.selectedList?.clear()
            // Reassigning the same mutated state object makes LiveData notify observers of the
            // in-place change.
            listLiveData.value = listLiveData.value
        } else {
            listLiveData.value?.selectedList?.clear()
            listLiveData.value?.fileList?.forEach {
                listLiveData.value?.selectedList?.add(it.id ?: return@forEach)
            }
            listLiveData.value = listLiveData.value
        }
    }

    fun requestLoad(loaderController: LoaderController?, position: Int) {
        if (loader.loader == null) {
            this.position = position
            loaderController?.initLoader(1, loader)
        } else {
            loadData()
        }
    }

    fun onClickEncryption(mActivity: BaseVMActivity) {
        if (mActivity is EncryptActivity) {
            launch {
                SafeGalleryUtils.clearGalleryItems()
                val arrayList = ArrayList<CheckedFile>()
                // The previous gallery items are cleared first, then each selected item's data is
                // wrapped in a CheckedFile.
                getSelectItems2().forEach {
                    arrayList.add(CheckedFile(it.data))
                }
                SafeGalleryUtils.setGalleryItems(arrayList)
            }
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish()
            FileLogger.debugWithTag(TAG, "onClickEncryption")
        } else {
            FileLogger.debugWithTag(TAG, "onClickEncryption not EncryptActivity")
        }
    }

  companion object {
      private const val TAG = "FilePickerFragmentViewModel"
  }

    class FileSelectionLoaderCallBack(viewModel: FilePickerFragmentViewModel) :
        BaseLoaderPresenter<FilePickerFragmentViewModel, FileSelectionLoader, UriLoadResult<Int, MediaFileWrapper>>(
            viewModel, viewModel.modeLiveData
        ) {
        override fun createLoader(viewModel: FilePickerFragmentViewModel?): FileSelectionLoader? {
            // Returns null, so no loader is created, when position has not been set.
            return FileSelectionLoader(AppContext.getAppContext(), viewModel?.position ?: return null)
        }

        override fun handleResult(
            viewModel: FilePickerFragmentViewModel?,
            result: UriLoadResult<Int, MediaFileWrapper>?,
        ) {
            FileLogger.debugWithTag(TAG,
                "FileSelectionFragmentViewModel onLoadFinished size${result?.items?.size}"
            )
            viewModel?.let {
                if (result != null) {
                    it.loadingState.setLoading(true)
                    viewModel.launch {
                        val newSelected = ArrayList<Int>()
                        if ((it.listLiveData.value?.selectedList?.size ?: 0) > 0) {
                            // Keep only the selected keys that are still present in the new result
                            val selectedSnapshot = it.listLiveData.value!!.selectedList.toList()
                            // Iterates a toList copy of the selection, so the IO loop sees a fixed
                            // snapshot rather than the live list. For example, selected keys 3, 7
                            // and 9 checked against a result holding keys 3 and 9 leave 3 and 9.
                            withContext(Dispatchers.IO) {
                                selectedSnapshot.forEach {
                                    if (result.itemsByKey.containsKey(
                                            it
                                        )
                                    ) {
                                        newSelected.add(it)
                                    }
                                }
                            }
                        }
                        // postValue delivers the new state to the main thread from whatever thread
                        // this coroutine runs on; a null result leaves the list untouched.
                        it.listLiveData.postValue(
                            BaseListState(
                                result.items,
                                viewModel.loadingState,
                                newSelected,
                                result.itemsByKey
                            )
                        )
                    }
                }
            }
        }
    }
}
