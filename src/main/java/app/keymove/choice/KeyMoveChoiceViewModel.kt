/*
 * Builds and holds the selectable move list for the key-move choice screen. A loader started
 * through loadOrRefresh hands its result, via KeyMoveLoaderCallback, to handleResult, which sorts
 * albums, videos, audio, documents and packages into GroupItem entries and publishes them in
 * uiState as a KeyMoveUiModel. progressState is set to 0 before that work and to 1 after it. The
 * click handlers flip an item's or group's state between 2 and 0 on the main dispatcher, then
 * republish through updateGroupItems, which either replaces the whole list or swaps in one group
 * by name. A cloud status query decides whether the photos group is shown at all.
 */
package app.keymove.choice

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.keymove.KeyMoveLoader
import app.keymove.KeyMoveLoader.KeyMoveLoadResult
import app.provider2.ProviderHolder
import app.resource5.StringIds
import app.resources.AppContext
import app.selection2.BaseViewModel
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import app.keymove.model.FileItem
import app.keymove.model.FileItemList
import app.keymove.model.FileItemGroup as GroupItem
import app.keymove.model.MoveItem as ListItem
import com.velvatra.common.base.BaseVMActivity
import com.oplus.filemanager.keymove.ui.AKeyToMoveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import ui.loader.LoaderController

class KeyMoveChoiceViewModel : BaseViewModel() {
    /**
     * Each change publishes a new model, and mGroupItems and mChildItems share positions, so child
     * list i belongs to group i.
     */
    val uiState = MutableLiveDataCompat<KeyMoveUiModel>()
    /**
     * Shared with the loader callback base class. handleResult sets it to 0 before grouping and to
     * 1 once uiState holds the new groups.
     */
    val progressState = MutableLiveDataCompat<Int>()
    private val loader = KeyMoveLoaderCallback(this)

    /**
     * Set again at the start of each handleResult run. When it is true the photos group is left
     * out, so videos becomes group 0.
     */
    private var photosSlimming = false

    /**
     * Returns true only when the album slimming status reads exactly 1. An exception, the -1 error
     * result or any other value counts as off.
     */
    private fun isPhotosSlimming() : Boolean{
        val value = try{
            queryCloudSwitchStatus(AppContext.context, "album", "key_gallery_slimming")
        }catch (e: Exception){
            FileLogger.errorWithTag(TAG,"getPhotosSlimming(): "+e.message)
            -1
        }
        return value == 1
    }

    /**
     * The grouping runs on the main dispatcher, so the string lookups and the LiveData writes both
     * happen there.
     */
    fun handleResult(data:KeyMoveLoadResult){
        val mGroupItems = ArrayList<GroupItem>()
        val listAlbum = ArrayList<FileItemList>()
        val context = AppContext.context
        launch {
            withContext(Dispatchers.Main) {
                progressState.value = 0
                photosSlimming = isPhotosSlimming()
                if(!photosSlimming) {
                    // Albums are added from albums[3] down to albums[0], so with all four present
                    // the order is six months ago, three to six months, one to three months, one
                    // month. A null slot is skipped.
                    data.albums[3]?.let { listAlbum.add(FileItemList(context.getString(StringIds.string_six_months_ago),it))}
                    data.albums[2]?.let { listAlbum.add(FileItemList(context.getString(StringIds.string_three_to_six_months),it))}
                    data.albums[1]?.let { listAlbum.add(FileItemList(context.getString(StringIds.string_one_to_three_months),it))}
                    data.albums[0]?.let { listAlbum.add(FileItemList(context.getString(StringIds.string_one_month),it))}
                    mGroupItems.add(GroupItem(context.getString(StringIds.string_photos), listAlbum))
                }
                mGroupItems.add(GroupItem(context.getString(StringIds.string_videos), data.videos))
                mGroupItems.add(GroupItem(context.getString(StringIds.string_audio), data.musics))
                mGroupItems.add(GroupItem(context.getString(StringIds.string_documents), data.documents))
                mGroupItems.add(GroupItem(context.getString(StringIds.string_apk), data.applications))
                // The list always ends with an unnamed group that has no children.
                mGroupItems.add(GroupItem("",ArrayList<FileItem>()))
                updateGroupItems(mGroupItems)
                progressState.value = 1
            }
        }
    }


    /**
     * Loader id 1 is created only when no loader exists yet. After that, a call reloads only when
     * refresh is true, and a null manager on the first call starts nothing.
     */
    fun loadOrRefresh(manager: LoaderController? , refresh: Boolean){
        if(loader.getLoader() == null) {
            manager?.initLoader(1, loader)
        }else if(refresh){
            loader.getLoader()!!.forceLoad()
        }
    }

    /**
     * Adds up each group's size. With no model published yet the total is 0.
     */
    fun getTotalSize() : Long{
        var count1 = 0L
        uiState.value?.let {
            for (group in it.mGroupItems){
                count1 += group.size
            }
        }
        return count1
    }

    /**
     * Returns true as soon as the toggle is launched, before the state actually changes. State 2
     * becomes 0 and any other value becomes 2, so a state of 1 also becomes 2. Returns false when
     * no model exists yet.
     */
    fun onGroupCheckBoxClick(groupPosition: Int): Boolean{
        val groupItems = uiState.value?.mGroupItems
        groupItems?.get(groupPosition)?.let {
            launch {
                withContext(Dispatchers.Main) {
                    it.state = if (it.state == 2)
                        0
                    else
                        2
                    // The group was changed in place, so republishing the same list builds a new
                    // model and new child lists around it.
                    updateGroupItems(uiState.value?.mGroupItems)
                }
            }
            return true
        }
        return false
    }
    /**
     * Toggles the child in place, then builds a group from that position's name and current child
     * list and swaps it in by name. Returns false when no model exists yet.
     */
    fun onChildCheckBoxClick(groupPosition: Int, childPosition: Int): Boolean{
        val groupItems = uiState.value?.mChildItems
        groupItems?.get(groupPosition)?.let {
            val item = it[childPosition]
            item?.let{
                launch {
                    withContext(Dispatchers.Main) {
                        it.state = if (it.state == 2)
                            0
                        else
                            2
                        val uiModel = uiState.value!!
                        updateGroupItems(item = GroupItem(uiModel.mGroupItems[groupPosition].name, uiModel.mChildItems[groupPosition]))
                    }
                }
                return true
            }
        }
        return false
    }

    // Copies the album and its items so the gallery page works on its own instances.
    private fun copyTree(third: FileItemList): FileItemList{
        val list = ArrayList<FileItem>()
        for(i in third.items){
            // copy is given only the path, so each item's state is carried over to its copy here.
            list.add(i.copy(i.path).also { it.state = i.state })
        }
        return third.copy(third.name,list)
    }
    /**
     * An album with items opens the gallery page on a copied tree when the activity is
     * AKeyToMoveActivity. An empty album, or any other activity, toggles the album's state instead
     * and replaces it in group 0 through setListSecond. FileItemList is checked before FileItem,
     * so an album never reaches the plain item branch.
     */
    fun onItemClick(activity: BaseVMActivity, groupPosition: Int, childPosition: Int): Boolean{
        val uiModel = uiState.value
        val childItems = uiModel?.mChildItems
        childItems?.get(groupPosition)?.let {
            it[childPosition]?.let { item ->
                if(item is FileItemList){
                    launch {
                        withContext(Dispatchers.Main) {
                            if (item.items.isNotEmpty() && activity is AKeyToMoveActivity){
                                activity.showGalleryFragment(copyTree(item))
                            }else{
                                item.state = if (item.state == 2)
                                    0
                                else
                                    2
                                setListSecond((item))
                            }
                        }
                    }
                    return true
                }
                if(item is FileItem) {
                    launch {
                        withContext(Dispatchers.Main) {
                            item.state = if (item.state == 2)
                                0
                            else
                                2
                            val uiModel = uiState.value!!
                            updateGroupItems(item = GroupItem(uiModel.mGroupItems[groupPosition].name, uiModel.mChildItems[groupPosition]))
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Calls get_cloud_status on the cloud status provider with module and key as Bundle extras,
     * and reads the int stored under key in the reply. Returns -1 when context is null, key is
     * empty, the call throws or no Bundle comes back.
     */
    fun queryCloudSwitchStatus(context: Context?, module: String?, key: String?): Int {
        FileLogger.debugWithTag(TAG,"queryCloudSwitchStatus module : $module  key : $key")
        if (context == null || TextUtils.isEmpty(key)) {
            FileLogger.errorWithTag(TAG,"queryCloudSwitchStatus context null or key null")
            return -1
        }
        val parse = Uri.parse("content://ocloudstatus/cloud_status")
        if (parse == null) {
            return -1
        }
        val bundle = Bundle()
        bundle.putString("module", module)
        bundle.putString("key", key)
        val call = try {
            context.contentResolver.call(parse, "get_cloud_status", null, bundle)
        } catch (e: java.lang.Exception) {
            FileLogger.errorWithTag(TAG,"queryCloudSwitchStatus query error : " + e.message)
            return -1
        }
        var value = -1
        call?.apply {
            // Bundle.getInt returns 0 for a missing key, so a reply without it reads as off, not
            // -1.
            value = getInt(key)
        }
        FileLogger.debugWithTag(TAG,"queryCloudSwitchStatus value : $value")
        return value
    }

    /**
     * Rebuilds group 0's child list from its FileItemList entries, using listSecond in place of
     * the entry with the same name. Any entries that are not FileItemList are dropped. The result
     * is then swapped in under group 0's name.
     */
    fun setListSecond(listSecond: FileItemList){
        val fivethProviderList = ArrayList<FileItemList>()
        uiState.value?.mChildItems?.get(0)?.let {
            launch {
                withContext(Dispatchers.Main) {
                    for (item in it) {
                        if (item is FileItemList) {
                            if(item.name == listSecond.name){
                                fivethProviderList.add(listSecond)
                            }else{
                                fivethProviderList.add(item)
                            }
                        }
                    }
                    updateGroupItems(item = GroupItem(uiState.value!!.mGroupItems[0].name,fivethProviderList))
                }
            }
        }
    }

    // Either publishes a whole new group list or swaps in one group matched by name.
    fun updateGroupItems(list: ArrayList<GroupItem>? = null, item: GroupItem? = null){
        // With a list, child lists are taken from each group's children in order and a new model
        // is published. In that case the item argument is ignored.
        list?.also{
            val childItems = ArrayList<ArrayList<out ListItem>>()
            for (i in it.indices){
                childItems.add(it[i].children)
            }

            uiState.value = KeyMoveUiModel(mGroupItems = it,mChildItems = childItems)
            return
        }
        // With neither argument nothing happens.
        item?: return
        // Each group whose name equals item.name is replaced, so if two groups share a name, both
        // are swapped. If none match, the same groups are republished. With no model yet, the item
        // is dropped.
        uiState.value?.mGroupItems?.let {groupItem->
            val groupItems = ArrayList<GroupItem>()
            for (i in groupItem){
                if(item.name == i.name){
                    groupItems.add(item)
                }else{
                    groupItems.add(i)
                }
            }
            updateGroupItems(groupItems)
        }
    }

    /**
     * Equality and hash compare both lists element by element, so two separately built models with
     * equal groups and children are equal.
     */
    class KeyMoveUiModel(val mGroupItems:ArrayList<GroupItem>,
                         val mChildItems:ArrayList<ArrayList<out ListItem>>){
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is KeyMoveUiModel) return false
            if(mGroupItems != other.mGroupItems) return false
            if(mChildItems != other.mChildItems) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mGroupItems.hashCode()
            result = 31 * result + mChildItems.hashCode()
            return result
        }

        override fun toString(): String {
            return "KeyMoveUiModel(mGroupItems=$mGroupItems, mChildItems=$mChildItems)"
        }
    }

    /**
     * Creates the loader from the provider factory and shares progressState with the base
     * presenter.
     */
    class KeyMoveLoaderCallback(viewModel: KeyMoveChoiceViewModel):
            BaseLoaderPresenter<KeyMoveChoiceViewModel,KeyMoveLoader,KeyMoveLoadResult>(viewModel,viewModel.progressState){
        override fun createLoader(viewModel: KeyMoveChoiceViewModel?): KeyMoveLoader {
            return ProviderHolder.factory.createRecentTask()
        }
        override fun handleResult(viewModel: KeyMoveChoiceViewModel?, result: KeyMoveLoadResult?) {
            FileLogger.debugWithTag(TAG, "onLoadFinished size"+result?.totalCount)
            // A null result stops here, so the view model's handleResult only ever receives a
            // loaded result.
            result?:return
            viewModel?.handleResult(result)
        }
    }

    companion object{
        private const val TAG = "KeyMoveChoiceViewModel"
    }
}
