/*
 * Keeps the list state for one category of audio files. A loader presenter builds a
 * CategoryAudioLoader from this view model's uri, category name, media type and show-all flag,
 * then hands each result back. For each result it keeps only the selected ids that still exist,
 * drops mode 2 when the result is empty, appends a footer item for media type 4, and posts a new
 * BaseListState. initialize must set those fields before the first load, and later loads go
 * through forceLoad. scanMode is read lazily and saved per media type, and it picks grid or list
 * layout.
 */
package app.category

import android.content.Context
import android.net.Uri
import ads.AdManager
import app.resources.AppContext
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.ConfigPreferences
import app.util2.FileLogger
import app.util2.StatisticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import mediafile.AudioFileWrapper
import ui.loader.LoaderController
import uriloader.UriLoadResult
import java.lang.ref.WeakReference

class CategoryAudioFragmentViewModel : SelectionViewModel<AudioFileWrapper, BaseListState<AudioFileWrapper>>() {

    /**
     * Passes the view model's mode live data to the base presenter, which calls createLoader and
     * handleResult.
     */
    private class CategoryAudioLoaderCallBack(viewModel: CategoryAudioFragmentViewModel) : 
        BaseLoaderPresenter<CategoryAudioFragmentViewModel, CategoryAudioLoader, UriLoadResult<Int, AudioFileWrapper>>(
            viewModel, viewModel.getModeLiveData()) {

        /**
         * createLoader reads fields through this weak reference rather than its argument, so the
         * callback does not keep the view model alive.
         */
        private val viewModelRef = WeakReference(viewModel)

        override fun createLoader(viewModel: CategoryAudioFragmentViewModel?): CategoryAudioLoader? {
            // Returns null once the view model is gone. The fields are read at creation time, so
            // they must already be set by initialize.
            return viewModelRef.get()?.let { vm ->
                CategoryAudioLoader(AppContext.context, vm.uri, vm.mCategoryName, vm.mediaType, vm.isShowAll)
            }
        }

        override fun handleResult(viewModel: CategoryAudioFragmentViewModel?, result: UriLoadResult<Int, AudioFileWrapper>?) {
            // Null when the result is null, and then logged as "null".
            val resultSize = result?.items?.size
            FileLogger.debugWithTag(
                "CategoryAudioFragmentViewModel", 
                "CategoryAudioFragmentViewModel onLoadFinished size" + resultSize
            )
            // A null result is ignored, and a null view model only logs.
            result?.let { loadResult ->
                viewModel?.run {
                    LoadComplete(loadResult)
                } ?: run {
                    FileLogger.debugWithTag(
                        "CategoryAudioFragmentViewModel", 
                        "onLoadComplete viewModel is null"
                    )
                }
            }
        }

        private fun CategoryAudioFragmentViewModel.LoadComplete(result: UriLoadResult<Int, AudioFileWrapper>) {
            // The loading flag is set before the coroutine starts and is not cleared in this
            // method.
            loadStateHolder.setLoading(true)
            
            launch {
                // Keep only the selected ids that are still present in the new result
                val ids = ArrayList<Int>()
                // With nothing selected, ids stays empty, so the posted state has no selection.
                if (listLiveData.value?.selectedList?.size ?: 0 > 0) {
                    // The selection is copied before the switch to the IO dispatcher, so the
                    // filter works on a fixed list. For example, selected 3, 5 and 9 against
                    // result keys 3 and 9 give ids [3, 9].
                    val selectedSnapshot = listLiveData.value!!.selectedList?.toList()
                    withContext(Dispatchers.IO) {
                        selectedSnapshot?.forEach { id ->
                            if (result.itemsByKey.containsKey(id)) {
                                ids.add(id)
                            }
                        }
                    }
                }
                
                // An empty result while the mode is 2 sets the mode back to 1.
                if (result.items.isEmpty() && loadStateHolder.modeLiveData.value == 2) {
                    FileLogger.debugWithTag(
                        "CategoryAudioFragmentViewModel", 
                        "onLoadComplete mResultList is empty change to normal mode"
                    )
                    loadStateHolder.modeLiveData.value = 1
                }
                
                // View type 104 marks the footer item
                if (mediaType == 4) {
                    // This first footer is added only when scan mode is 2 and the result has
                    // items.
                    if (scanMode.value == 2 &&
                        result.items.isNotEmpty()) {
                        
                        val file = AudioFileWrapper().apply {
                            fileWrapperViewType = 104
                        }
                        result.items.add(file)
                        FileLogger.debugWithTag(
                            "CategoryAudioFragmentViewModel", 
                            "onLoadComplete add foot"
                        )
                    }
                }
                
                if (mediaType == 4 &&
                    result.items.isNotEmpty()) {
                    
                    // Adds a footer whenever the last item is not already one, so a non-empty
                    // media type 4 list ends in exactly one footer in either scan mode.
                    val isLastItemFooter = 104 == result.items.last().fileWrapperViewType
                    if (!isLastItemFooter) {
                        val file = AudioFileWrapper().apply {
                            fileWrapperViewType = 104
                        }
                        result.items.add(file)
                        FileLogger.debugWithTag(
                            "CategoryAudioFragmentViewModel", 
                            "checkFootDataAdded add foot"
                        )
                    }
                }
                // The state uses the result items after any footer was added, and the filtered ids
                // become the selection. postValue lets this run off the main thread.
                listLiveData.postValue(BaseListState(result.items, loadStateHolder, ids, result.itemsByKey, ""))
                
                // The scroll request fires once after a reset request, and clearing the flag stops
                // later loads from scrolling again.
                if (isPendingReset) {
                    scrollToTop.value = 0
                    isPendingReset = false
                }
            }
        }
    }

    /**
     * The mode starts at 1.
     */
    private val loadStateHolder = LoadStateHolder(MutableLiveDataCompat(1))
    private val loaderCallback = CategoryAudioLoaderCallBack(this)
    /**
     * Stays -1 until initialize or setMediaType sets it.
     */
    private var mediaType = -1
    private var mCategoryName: String? = null
    private var isShowAll = false
    private val scrollToTop = MutableLiveDataCompat<Int>()
    // 1 is list mode, 2 is grid mode; 0 means nothing saved yet
    val scanMode: MutableLiveDataCompat<Int> by lazy {
        // The key joins the prefix and the media type, so media type 4 reads "audio_scan_mode4".
        // Because this is lazy, the media type in effect at first access fixes both the key and
        // the default.
        var savedMode = ConfigPreferences.companion.getInt("audio_scan_mode" + mediaType, 0)
        if (savedMode == 0) {
            // With nothing saved, media type 4 defaults to grid mode and all others to list mode.
            savedMode = if (mediaType == 4) 2 else 1
        }
        MutableLiveDataCompat(savedMode)
    }
    private var uri: Uri? = null
    private var isPendingReset = false

    companion object {
    }

    /**
     * Returns the number of real files, not a layout resource.
     */
    override fun getLayoutId(): Int {
        val currentState = listLiveData.value
        // Ads are counted on a copy of the list.
        val adSize = currentState?.fileList?.let { AdManager.Defaults.countAds(ArrayList(it)) } ?: 0
        
        val state = listLiveData.value
        return state?.fileList?.let { items ->
            var lastViewType: Int? = null
            if (items.isNotEmpty()) {
                val lastItem = items.last()
                lastViewType = lastItem.fileWrapperViewType
            }
            
            // The footer item is not counted as a file
            val size = if (104 == lastViewType) {
                FileLogger.debugWithTag(
                    "CategoryAudioFragmentViewModel", 
                    "getRealFileSize " + (items.size - 1 - adSize)
                )
                // For example, 12 items ending in a footer with 2 ads give 12 - 1 - 2 = 9.
                items.size - 1
            } else {
                FileLogger.debugWithTag(
                    "CategoryAudioFragmentViewModel", 
                    "getRealFileSize " + (items.size - adSize)
                )
                items.size
            }
            size - adSize
        } ?: 0
    }

    override fun getLayoutType(): SelectionTracker.LayoutType {
        // A null or 1 value gives list layout.
        val mode = scanMode.value
        return if (mode == 2) {
            SelectionTracker.LayoutType.GRID
        } else {
            SelectionTracker.LayoutType.LIST
        }
    }

    override fun loadData() {
        // Does nothing until the loader exists.
        loaderCallback.loader?.forceLoad()
    }

    fun toggleScanMode(context: Context?) {
        // Any value other than 1, null included, switches to 1. Media type 2 reports
        // "audio_switch" and every other type "video_switch", with "1" for list and "0" for grid.
        if (scanMode.value != 1) {
            if (mediaType == 2) {
                StatisticsUtils.reportEventWithParams(context, "audio_switch", mapOf("audio_switch" to "1"))
            } else {
                StatisticsUtils.reportEventWithParams(context, "video_switch", mapOf("video_switch" to "1"))
            }
            scanMode.value = 1
        } else {
            if (mediaType == 2) {
                StatisticsUtils.reportEventWithParams(context, "audio_switch", mapOf("audio_switch" to "0"))
            } else {
                StatisticsUtils.reportEventWithParams(context, "video_switch", mapOf("video_switch" to "0"))
            }
            scanMode.value = 2
        }
        
        // Saved under the same key that scanMode reads.
        scanMode.value?.let { mode ->
            ConfigPreferences.companion.putInt("audio_scan_mode" + mediaType, mode)
        }
    }

    fun toggleSelectAll() {
        // getLayoutId gives the count of real files.
        val realFileSize = getLayoutId()
        val state = listLiveData.value
        // Only the counts are compared: when they match, everything is unselected, otherwise
        // everything is selected.
        val needUnSelect = realFileSize == state?.selectedList?.size
        
        if (needUnSelect) {
            state?.selectedList?.clear()
            // Assigning the same object again notifies observers after the in-place change.
            listLiveData.value = listLiveData.value
        } else {
            state?.selectedList?.clear()
            // Only items with no view type and a non-null id are selected, which leaves out the
            // footer.
            listLiveData.value?.fileList?.filter { item ->
                item.fileWrapperViewType == null && item.id != null
            }?.forEach { item ->
                listLiveData.value?.let { currentState ->
                    currentState.selectedList?.add(item.id ?: 0)
                }
            }
            listLiveData.value = listLiveData.value
        }
    }

    fun getMediaType(): Int {
        return mediaType
    }

    fun isShowAll(): Boolean {
        return isShowAll
    }

    fun getLoadStateHolder(): LoadStateHolder {
        return loadStateHolder
    }

    fun isPendingReset(): Boolean {
        return isPendingReset
    }

    fun getScrollToTop(): MutableLiveDataCompat<Int> {
        return scrollToTop
    }

    fun getCategoryName(): String? {
        return mCategoryName
    }

    fun getUri(): Uri? {
        return uri
    }

    fun initialize(
        loaderController: LoaderController?,
        uri: Uri?,
        categoryName: String?,
        mediaType: Int,
        isShowAll: Boolean
    ) {
        // These fields must be set before the loader is created or forced, because the loader
        // reads them.
        this.mediaType = mediaType
        this.isShowAll = isShowAll
        this.uri = uri
        this.mCategoryName = categoryName

        // The first call registers the loader with id 10, and later calls force a reload of the
        // existing one.
        if (loaderCallback.loader == null) {
            loaderController?.initLoader(10, loaderCallback)
        } else {
            loadData()
        }
    }

    fun exitGridModeIfNeeded(): Boolean {
        val currentState = loadStateHolder.modeLiveData.value
        // Mode 2 drops to 1, and true tells the caller the mode changed.
        if (currentState == 2) {
            setSelectionMode(1)
            return true
        }
        return false
    }

    fun setMediaType(mediaType: Int) {
        this.mediaType = mediaType
    }

    fun setPendingReset(pendingReset: Boolean) {
        this.isPendingReset = pendingReset
    }

    fun resetAndReload() {
        val currentLoader = loaderCallback.loader
        // setCategory(-1) reads the stored sort order again before the forced reload.
        currentLoader?.setCategory(-1)
        // The reload runs only if the loader exists, as loadData does.
        loadData()
    }
}
