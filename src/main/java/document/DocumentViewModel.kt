/*
 * Holds the document list state for a selectable list screen and drives a DocumentLoader through
 * the nested loader callback. setupAndLoad stores the query values (category, folder, root Uri,
 * keyword, MIME types) that createLoader reads, then either initialises the loader or force-loads
 * the existing one. When a result arrives, handleResult runs on a coroutine: it keeps only the
 * earlier selections whose ids still exist, publishes a new BaseListState, and drops mode 2 to
 * mode 1 if the list came back empty. Selection counts leave out ad entries via getLayoutId, and a
 * pending selectAllRequested is answered once through selectAllResult after the next load.
 */
package document

import ads.AdManager
import android.net.Uri
import app.resources.AppContext
import app.selection2.BaseListState
import app.selection2.SelectionViewModel
import app.selection2.LoadStateHolder
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import lifecycle.ext.MutableLiveDataCompat
import mediafile.MediaFileWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.loader.LoaderController
import uriloader.UriLoadResult

class DocumentViewModel : SelectionViewModel<MediaFileWrapper, BaseListState<MediaFileWrapper>>() {
    var folderName: String? = null
        private set
    var categoryId: Int = 0
        private set
    var rootUri: Uri? = null
        private set
    var searchKeyword: String? = null
        private set
    var mimeTypes: ArrayList<String>? = null
        private set
    var selectAllRequested = false
    val editModeState = LoadStateHolder(MutableLiveDataCompat(1))
    // 1 is the list layout, anything else the grid layout
    var viewType = 1

    val selectAllResult = MutableLiveDataCompat<Int>()
    /**
     * Created together with this view model; setupAndLoad uses a null loader on it to choose
     * between initLoader and forceLoad.
     */
    private val loaderCallback: DocumentLoaderCallBack = DocumentLoaderCallBack(this)
    /**
     * Counts only non-ad rows: 12 entries of which 2 are ads gives 10, and with no list state the
     * result is 0.
     */
    override fun getLayoutId(): Int {
        val adsCount = (listLiveData.value?.fileList?.let {
            AdManager.Defaults.countAds(it as ArrayList<MediaFileWrapper>)
        }) ?: 0
        return (listLiveData.value?.fileList?.size ?: 0) - adsCount
    }

    override fun getLayoutType(): SelectionTracker.LayoutType {
        return if (viewType == 1) SelectionTracker.LayoutType.LIST else SelectionTracker.LayoutType.GRID
    }

    override fun loadData() {
        loaderCallback.loader?.forceLoad()
    }

    fun toggleSelectAll(){
        val total = layoutId
        // Everything counts as selected when the selection size equals the non-ad count: with 10
        // items plus 2 ads, 10 selected clears the selection and 9 selected selects all.
        val isAll = total == (listLiveData.value?.selectedList?.size ?: 0)
        if (isAll) {
            listLiveData.value?.selectedList?.clear()
        } else {
            listLiveData.value?.selectedList?.clear()
            // Every entry with a non-null id is added, converted to Int; the clear just before
            // keeps duplicates out.
            listLiveData.value?.fileList?.forEach  {
                it.id?.let { id ->
                    listLiveData.value?.selectedList?.add(id.toInt())
                }
            }
        }
        // Re-assigning the same object notifies observers, which the in-place changes above do
        // not.
        listLiveData.value = listLiveData.value
    }
    fun exitEditMode(): Boolean {
        val currentMode = editModeState.modeLiveData.value
        // Returns true only when it actually left mode 2, so a caller can tell whether the call
        // did anything.
        return if (currentMode == 2) {
            setSelectionMode(1)
            true
        } else {
            false
        }
    }
    class DocumentLoaderCallBack(viewModel: DocumentViewModel) :
        BaseLoaderPresenter<DocumentViewModel?, DocumentLoader, UriLoadResult<Int, MediaFileWrapper>?>(viewModel,
            viewModel.getModeLiveData()) {
        override fun createLoader(viewModel: DocumentViewModel?): DocumentLoader? {
            return viewModel?.let {
                DocumentLoader(
                    AppContext.context,
                    it.rootUri,
                    it.searchKeyword,
                    it.categoryId,
                    it.folderName,
                    it.mimeTypes
                )
            }
        }

        override fun handleResult(
            viewModel: DocumentViewModel?,
            result: UriLoadResult<Int, MediaFileWrapper>?
        ) {
            FileLogger.debugWithTag(TAG, "DocumentLoaderCallBack onLoadComplete size " +result?.items?.size)
            // A null item list is ignored entirely: no state change, no mode change, and
            // selectAllRequested stays set.
            if (result?.items != null) {
                viewModel?.let {
                    viewModel.editModeState.setLoading(true)
                    viewModel.launch {
                        val newSelectedIds : ArrayList<Int> = ArrayList<Int>()
                        val selectedIds =  viewModel.listLiveData.value?.selectedList
                        if (selectedIds != null && selectedIds.size > 0) {
                            // Copied before switching to the IO dispatcher, so the filtering reads
                            // a fixed list even if the live selection changes meanwhile.
                            val selectedSnapshot = selectedIds.toList()
                            withContext(Dispatchers.IO) {
                                selectedSnapshot.forEach {
                                    result.itemsByKey?.apply {
                                        // Keeps only ids still present in the new result, so ids
                                        // of files that are gone are dropped; if itemsByKey is
                                        // null nothing is kept.
                                        if (containsKey(it)) {
                                            newSelectedIds.add(it)
                                        }
                                    }
                                }
                            }
                        }
                        // An empty result cannot stay in mode 2, since there is nothing left to
                        // select.
                        if (result.items?.size == 0) {
                            if(viewModel.editModeState.modeLiveData.value == 2) {
                                FileLogger.debugWithTag(TAG, "onLoadComplete mResultList is empty change to normal mode")
                                viewModel.editModeState.modeLiveData.value = 1
                            }
                        }
                        viewModel.listLiveData.value = BaseListState<MediaFileWrapper>(
                            result.items,
                            viewModel.editModeState,
                            newSelectedIds,
                            result.itemsByKey
                        )

                        // Answered after the new state is published, so listeners see the fresh
                        // list; clearing the flag gives one reply per request.
                        if (viewModel.selectAllRequested) {
                            viewModel.selectAllResult.value = 0
                            viewModel.selectAllRequested = false
                        }
                    }
                } ?: run {
                    FileLogger.debugWithTag(TAG, "onLoadComplete viewModel is null")
                }
            }
        }

    }
    /**
     * The values are stored first because createLoader reads them from this view model.
     */
    fun setupAndLoad(loaderController: LoaderController, categoryId: Int, folderName: String?, rootUri: Uri?, searchKeyword: String?, mimeTypes: ArrayList<String>?) {
        this.categoryId = categoryId
        this.folderName = folderName
        this.rootUri = rootUri
        this.searchKeyword = searchKeyword
        this.mimeTypes = mimeTypes
        // Logic to init or restart loader
        if (loaderCallback.loader == null) {
             loaderController.initLoader(categoryId, loaderCallback)
        } else {
             // Restart/Reload
             loadData()
        }
    }
    
    fun resetAndReload() {
        // Sets category -1 on the current loader before force-loading it; with no loader yet,
        // neither call has any effect.
        loaderCallback.loader?.setCategory(-1)
        loadData()
    }

    companion object {
        private const val TAG = "DocumentViewModel"

        @JvmField
        val documentExtensions = arrayListOf(
            ".doc", ".docx", ".xls", ".xlsx",
            ".ppt", ".pptx", ".pdf", ".txt"
        )
    }
}
