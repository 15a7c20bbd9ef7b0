/*
 * Builds the data for the main category screen: storage volume states, the fixed category grid,
 * the recycle bin size and the super-app entries, and sends item clicks to the matching screen.
 * Storage loading runs on a background dispatcher. Four loaders fill one list in this order:
 * internal, SD card, OTG, cloud. That list refreshes the cached SD path and the OTG paths, and is
 * then emitted through uiState. The category and super-app lists are posted to LiveData from
 * background work. The click handlers read those posted values by position, so a click on the main
 * grid before any list is posted finds no item and does nothing.
 */
package app.category2

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.AppContext
import app.resources2.ArrayRes
import app.resources2.DrawableIds
import app.resources2.StringRes2 as StringRes
import app.flags.FeatureFlags
import app.media2.VolumeEnvironment
import app.cloud.CloudDriveHelper
import app.category3.AlbumSetLauncher
import app.category3.ApkLauncher
import app.category3.AppManagerEntry
import app.category3.CategoryAudioEntry
import app.category3.CompressEntry
import app.category3.CategoryDocumentManager
import app.category3.OapsBridge
import app.category3.RecycleBinBridge
import app.category3.SuperAppBridge
import app.selection2.BaseViewModel
import app.ui.base.ProgressListener
import app.util2.FileLogger
import app.util2.PreferencesUtils
import app.util2.StatisticsUtils
import app.util2.ToastUtils
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.AppUtils
import com.oplus.filemanager.main.ui.MainActivity
import app.cloudpackage.CloudPackageHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storagestate.CategoryUiState as CategoryItem
import app.categorymodel.CategoryState
import app.categorymodel.CategoryUiState
import app.storageloader.CloudStorageLoader
import app.storageloader.InternalStorageLoader
import app.storageloader.OtgStorageLoader
import app.storageloader.SdCardStorageLoader
import superapp.CategoryConfig
import superapp.CategoryData
import superapp.SuperAppHelper

class MainCategoryViewModel : BaseViewModel() {

    /**
     * Opaque handle returned by RecycleBinBridge. It is handed back on the next loadRecycleBinSize
     * call.
     */
    private var recycleBinSizeHandle: String? = null
    var recycleBinSizeLiveData = MutableLiveData<Pair<Long, Long>>()
        private set
    var mainItemsLiveData = MutableLiveData<List<CategoryData>>()
        private set
    var superAppItemsLiveData = MutableLiveData<List<CategoryData>>()
        private set
    private val mutableOtgState = MutableStateFlow(CategoryState())
    private val otgState: StateFlow<CategoryState> = mutableOtgState.asStateFlow()
    /**
     * Holds the storage item list. fetchStorages replaces it, and updateOtgItem re-emits it after
     * changing the OTG entries.
     */
    private val mutableUiState = MutableStateFlow(CategoryUiState())
    val uiState: StateFlow<CategoryUiState> = mutableUiState.asStateFlow()

    /** Internal storage path, resolved on first access. */
    @Volatile
    var cachedDataPath: String? = null
        get() {
            // Resolved lazily. If the lookup returns null, the field stays null and the lookup
            // runs again on the next read. Because the field is volatile but unsynchronized, two
            // threads may both resolve it, and the last write wins.
            if (field == null) {
                field = VolumeEnvironment.getInternalSdPath(AppContext.context)
            }
            return field
        }
        private set

    /** External SD card path, resolved on first access. */
    @Volatile
    var cachedCachePath: String? = null
        get() {
            // Same lazy lookup as cachedDataPath. forwardItemUpdates may clear it, and the next
            // read after a clear resolves it again.
            if (field == null) {
                field = VolumeEnvironment.getExternalSdPath(AppContext.context)
            }
            return field
        }

    /**
     * Replaced by the paths of the OtgState item each time storage info is fetched.
     */
    @Volatile
    var otgPaths: List<String>? = null

    fun fetchStorageInfo(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) {
        viewModelScope.launch { fetchStorages(defaultDispatcher) }
    }

    /**
     * The loaders append in sequence into one list, so the order of these calls is the order of
     * the items in uiState.
     */
    private suspend fun fetchStorages(dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            val storageItems = ArrayList<CategoryItem>()

            InternalStorageLoader().load(storageItems)
            SdCardStorageLoader().load(storageItems)
            OtgStorageLoader().load(storageItems)
            CloudStorageLoader().load(storageItems)

            FileLogger.infoWithTag("MainCategoryViewModel", "fetchStorageInfo -> storageItems = ${storageItems.size}")
            // Runs before the state update, so the cached SD path and the OTG paths already match
            // the new items when collectors see them.
            forwardItemUpdates(storageItems)

            mutableUiState.update { it.withItems(storageItems) }
        }
    }

    /**
     * Returns GONE when there is no phone manager entry or the AppUtils device check is true.
     * Otherwise the stored flag decides, and it defaults to true. For example, with an entry
     * present, the check false and the flag stored as false, the result is GONE.
     */
    fun getCleanupVisibility(): Int {
        return if (FeatureFlags.getPhoneManagerEntry() == null || AppUtils.INSTANCE.isOnePlus()) {
            FileLogger.infoWithTag("MainCategoryViewModel", "Not support clear phone storage!!")
            View.GONE
        } else if (PreferencesUtils.getBoolean(
                key = "cleanup_function_show",
                defaultValue = true
            )
        ) {
            View.VISIBLE
        } else {
            FileLogger.infoWithTag("MainCategoryViewModel", "Not support clear phone storage!!")
            View.GONE
        }
    }

    /**
     * Six fixed categories come first. Their last argument is the index 0 to 5 when isRoot is
     * true, otherwise -1. The app manager item and the recommended apps item (type 905, last value
     * 13) are appended after them when enabled.
     */
    fun loadMainCategoryItem(isRoot: Boolean) {
        launch {
            withContext(Dispatchers.Default) {
                val data = ArrayList<CategoryData>()
                val categoryItemNames = AppContext.context.resources.getStringArray(
                    ArrayRes.category_activity_title_new
                )
                // Exactly six fixed categories. The type and icon tables and the title array
                // must each hold at least six entries, or indexing throws.
                for (i in 0..5) {
                    data.add(CategoryData(
                        CategoryConfig.TYPES[i],
                        categoryItemNames[i],
                        CategoryConfig.ICONS[i],
                        -1L,
                        -1L,
                        null,
                        (if (isRoot) i else -1))
                    )
                }

                // The app manager item is added only when the feature is enabled and the entry
                // returns a non-null item. The show event is reported only in that case.
                if (AppManagerEntry.INSTANCE.checkAppManagerEnable()) {
                    var item = AppManagerEntry.INSTANCE.getAppManagerItem(AppContext.context)
                    if (item != null) {
                        data.add(item)
                        StatisticsUtils.reportEventKey(AppContext.context, "appmanager_show_in_filemanager")
                    }
                }

                val isOapsShown = OapsBridge.INSTANCE.isHomeEntranceShown()

                if (isOapsShown) {
                    data.add(CategoryData(
                        905,
                        AppContext.context.getString(StringRes.recommended_apps),
                        DrawableIds.ic_category_oaps,
                        -1L, -1L, null,
                        13
                    ))
                }
                // Uses postValue because this runs on a background dispatcher.
                mainItemsLiveData.postValue(data)
            }
        }
    }


    fun loadRecycleBinSize() {
        FileLogger.debugWithTag("MainCategoryViewModel", "loadRecycleBinSize ")
        // Size loading runs only outside the light version. The previous handle is passed in,
        // and the returned one is kept for the next call.
        if (!FeatureFlags.isLightVersion()) {
            recycleBinSizeHandle = RecycleBinBridge.INSTANCE.loadRecycleBinSize("MainCategoryViewModel", recycleBinSizeHandle,
                object : ProgressListener {
                    override fun onProgress(size: Pair<Long, Long>) {
                        recycleBinSizeLiveData.postValue(size)
                    }
                })
        }
    }

    /**
     * Posts whatever list SuperAppHelper returns. onSuperItemClick later indexes into this list.
     */
    fun loadSuperAppData(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) {
        launch { withContext(defaultDispatcher) {
            superAppItemsLiveData.postValue(SuperAppHelper.getCategoryItems(AppContext.context))
        } }
    }

    /**
     * With a non-null list, position must be a valid index, since get is called directly. With no
     * list posted yet, data is null and neither branch below does anything.
     */
    fun onItemClick(activity: Activity, position: Int) {
        val data = mainItemsLiveData.value?.get(position)

        // Cloud drive, recommended apps and app manager open directly
        when (data?.itemType) {
            901 -> {
                startCloudDiskActivity(activity)
                return
            }
            905 -> {
                OapsBridge.INSTANCE.startOaps(activity)
                return
            }
            1008 -> {
                AppManagerEntry.INSTANCE.openAppManager(activity)
                return
            }
        }

        (activity as? MainActivity)?.takeIf { it.isFeatureAvailable() }?.let {
            data?.apply {
                FileLogger.debugWithTag("MainCategoryViewModel", "data.getItemType()  =  $itemType")
                when (itemType) {
                    16 -> ApkLauncher.INSTANCE.startApkActivity(activity, path)
                    3 -> CategoryDocumentManager.INSTANCE.startCategoryDocumentActivity(activity, path)
                    1 -> AlbumSetLauncher.INSTANCE.startCategoryAlbumSetActivity(activity)
                    2 -> CategoryAudioEntry.INSTANCE.openAudioActivity(activity)
                    4 -> CategoryAudioEntry.INSTANCE.openVideoActivity(activity)
                    32 -> CompressEntry.INSTANCE.openCompressActivity(activity, path)
                }
                StatisticsUtils.reportCategoryClick(activity, itemType)
            }
        }
    }

    fun onSuperItemClick(activity: Activity, position: Int) {

        // When no list has been posted, the size counts as 0, so every position returns here.
        if (position < 0 || position >= (superAppItemsLiveData.value?.size ?: 0)) {
            FileLogger.debugWithTag("MainCategoryViewModel", "onSupperItemClick: position IndexOutOfBounds")
            return
        }

        (activity as? MainActivity)?.takeIf { it.isFeatureAvailable() }?.let {
            val item = superAppItemsLiveData.value?.get(position)
            if (item != null) {
                SuperAppBridge.INSTANCE.openSuperAppActivity(activity, item)
                // Type 1005 reports an extra event in addition to the category click report.
                if (item.itemType == 1005) {
                    StatisticsUtils.reportEventKey(activity, "click_pc_connect")
                }
                StatisticsUtils.reportCategoryClick(activity, item.itemType)
            }
        }
    }

    fun startCloudDiskActivity(activity: Activity) {
        val cloudPackageName = CloudPackageHelper.getCloudPackageName(activity)
        // Stops early when the cloud package is not enabled, passing the disabled-message resource
        // to the check.
        if (!AppUtils.INSTANCE.isAppEnabled(activity, cloudPackageName, StringRes.cloud_service_disable_message)) return
        // The toast is only a notice. The activity still starts afterwards.
        if (UIConfigMonitor.isZoomWindowShown()) {
            ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode)
        }
        // A launch failure is logged and not rethrown. The click event is reported only when the
        // start call returns normally.
        try {
            CloudDriveHelper.startCloudDriverActivity(activity)
            StatisticsUtils.reportEventKey(activity, "clouddriver_click")
        } catch (e: Exception) {
            FileLogger.errorWithTag("MainCategoryViewModel", "startCategoryActivity start CloudDisk Error ->" + e.message)
        }
    }

    /**
     * For the SD card, state 2 resolves the external path again and state 0 clears it. Any other
     * state keeps the cached value. Each OtgState item replaces otgPaths, so with several such
     * items the last one wins.
     */
    private fun forwardItemUpdates(items: List<CategoryItem>) {
        items.forEach { item ->
            when (item) {
                is CategoryItem.SdCardState -> {
                    if (item.state == 2) {
                        cachedCachePath = VolumeEnvironment.getExternalSdPath(AppContext.context)
                    } else if (item.state == 0) {
                        cachedCachePath = null
                    }
                }
                is CategoryItem.OtgState -> otgPaths = item.paths
                else -> {}
            }
        }
    }

    fun updateOtgState(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) {
        viewModelScope.launch { updateOtgItem(defaultDispatcher) }
    }

    private suspend fun updateOtgItem(dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            // The OTG items are changed in place, so the current state's list already shows state
            // 1 before the update re-emits it.
            val items = mutableUiState.value.storageItems
            // Every OtgState item is set to state 1, whatever its previous state was. Other items
            // are left unchanged.
            items.forEach { item ->
                if (item is CategoryItem.OtgState) {
                    item.state = 1
                }
            }
            mutableUiState.update { it.withItems(items) }
        }
    }

    companion object {
    }
}
