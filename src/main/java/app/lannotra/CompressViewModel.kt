/*
 * Loads the archive file list for one compress type through a loader and publishes it, together
 * with the selection, as a BaseListState in listLiveData. setCompressType stores the type and then
 * either creates the loader, whose createLoader reads that type, or makes the existing loader
 * reload through loadData. When a load finishes, LoaderCallBack.handleResult keeps only the
 * selected keys that still exist in the new result, leaves selection mode if the list became
 * empty, and posts the new state. compressState holds the normal or selection mode, and the
 * callback, resetToNormalMode and each posted list state all share it.
 */
package app.lannotra

import androidx.annotation.MainThread
import app.resources.AppContext
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import lifecycle.ext.MutableLiveDataCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediafile.MediaFileWrapper
import ui.loader.LoaderController
import uriloader.UriLoadResult

class CompressViewModel :
    SelectionViewModel<MediaFileWrapper, BaseListState<MediaFileWrapper>>() {
    companion object {
        private const val TAG = "LannoTraViewModel"
        /**
         * File-name extensions, each written with its leading dot.
         */
        val ARCHIVE_TYPES = arrayListOf(".rar", ".zip", ".jar", ".7z")
    }

    // State values: 1 is normal mode, 2 is selection mode.
    val compressState = LoadStateHolder(MutableLiveDataCompat(1))
    private var pending = false

    private var compressType = "all"
    // 1 shows a list, any other value a grid.
    var viewMode: Int = 1

    /**
     * Built with this view model and its mode LiveData; loadData and setCompressType reuse the
     * loader it returns.
     */
    private val loaderCallBack = LoaderCallBack(this)

    val selectedIds = MutableLiveDataCompat<Int>()

    /**
     * Returns the number of files in the current list state, or 0 before any state is posted.
     */
    override fun getLayoutId() = listLiveData.value?.fileList?.size ?: 0

    override fun getLayoutType(): SelectionTracker.LayoutType =
        if (viewMode == 1) SelectionTracker.LayoutType.LIST else SelectionTracker.LayoutType.GRID

    override fun loadData() {
        loaderCallBack.getLoader()?.forceLoad()
    }

    class LoaderCallBack(viewModel: CompressViewModel) :
        BaseLoaderPresenter<CompressViewModel, CompressLoaderTask, UriLoadResult<Int, MediaFileWrapper>>(
            viewModel,
            viewModel.getModeLiveData()
        ) {

        override fun createLoader(viewModel: CompressViewModel?): CompressLoaderTask? {
            return viewModel?.run { CompressLoaderTask(AppContext.getAppContext(), compressType) }
        }

        override fun handleResult(
            viewModel: CompressViewModel?,
            result: UriLoadResult<Int, MediaFileWrapper>?
        ) {
            FileLogger.debugWithTag(TAG, "onLoadFinished size=${result?.items?.size}")

            // A null result or null items leaves the list state unchanged.
            result?.items?.let { items ->
                viewModel?.run {
                    compressState.setLoading(true)
                    launch {
                        //check whether it included unexisted item in the selected set.
                        val selectedKeys = listLiveData.value?.selectedList
                        val selectedKeysExisted = arrayListOf<Int>()
                        if ((selectedKeys?.size ?: 0) > 0) {
                            // 元素多的情况, 或者处理用时长的情况, 可以执行在[Dispatchers.Default]中。
                            val selected = listLiveData.value!!.selectedList.toList()
                            withContext(Dispatchers.Default) {
                                // Example: selected {3, 7} with a result keyed by 3 and 5 keeps
                                // only 3, so files that are gone drop out of the selection.
                                selected.forEach { key ->
                                    if (result.itemsByKey.containsKey(key)) {
                                        selectedKeysExisted.add(key)
                                    }
                                }
                            }
                        }

                        if (items.isEmpty() && compressState.modeLiveData.value == 2) {
                            //the list is empty and current in selection mode, the list[Activity] will not close or finish
                            //we need to change current mode.
                            FileLogger.debugWithTag(TAG, "onLoadComplete mResultList is empty change to normal mode")
                            compressState.modeLiveData.value = 1
                        }

                        // The new state carries the same compressState and only the selected keys
                        // that still exist.
                        listLiveData.postValue(
                            BaseListState(
                                items, compressState,
                                selectedKeysExisted, result.itemsByKey
                            )
                        )
                        if (pending) {
                            selectedIds.value = 0
                            pending = false
                        }
                    }
                } ?: let {
                    FileLogger.debugWithTag(TAG, "onLoadComplete viewModel is null")
                }

            }
        }
    }

    /**
     * Selects all items, or deselects all when every item is already selected.
     */
    @MainThread
    fun syncSelectedSizes() {
        //1. check whether select all or deselect all.
        if (listLiveData.value?.fileList?.size == listLiveData.value?.selectedList?.size) {
            // Example: 5 files with 5 selected clears the selection; with 3 selected, the else
            // branch clears it and adds all 5 ids. With no list state both sizes are null, count
            // as equal, and nothing changes.
            listLiveData.value?.selectedList?.clear()
        } else {
            listLiveData.value?.selectedList?.clear()
            listLiveData.value?.fileList?.forEach {
                // Files with a null id are skipped, so the selection can stay smaller than the
                // list, and a later call then selects all again instead of clearing.
                it.id?.let { id ->
                    listLiveData.value?.selectedList?.add(id)
                }
            }
        }

        // Setting the same object again notifies observers, because selectedList was changed in
        // place.
        listLiveData.value = listLiveData.value

    }

    fun setCompressType(ldm: LoaderController?, compressType: String) {
        this.compressType = compressType
        // createLoader reads compressType when the loader is first created, so it is assigned
        // above before initLoader; the loader id comes from the type's hash code.
        if (loaderCallBack.getLoader() == null) {
            ldm?.initLoader(compressType.hashCode(), loaderCallBack)
        } else {
            loadData()
        }

    }

    /**
     * @return true if state changed.
     */
    fun resetToNormalMode(): Boolean {
        return compressState?.let { loadState ->
            if (loadState.modeLiveData.value == 2) {
                // Returns true only when the mode was 2 and setSelectionMode(1) was requested.
                setSelectionMode(1)
                true
            } else {
                false
            }
        } ?: false
    }

}
