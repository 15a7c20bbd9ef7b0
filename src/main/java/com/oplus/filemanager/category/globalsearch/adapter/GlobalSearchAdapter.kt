/*
 * Binds global search results to a RecyclerView list, one row per BaseFileBean, with a thumbnail,
 * a title highlighted by the current keyword, and a detail line. Thumbnails come from
 * FileImageLoader. For app packages, the load callback fills the detail line; every other type
 * goes through bindSizeText. bindSizeText serves text from sizeCache or submits a SizeLoadTask to
 * threadManager, and that task posts its result back through the main-looper handler. The file
 * path is stored as a view tag at bind time, and each late result is checked against it, so text
 * meant for a recycled row is dropped. The adapter observes the given lifecycle, and on destroy it
 * clears the cache and any pending main-thread callbacks.
 */
package com.oplus.filemanager.category.globalsearch.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.thumbnail.AppInfoDetail
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseListViewHolder
import app.selection2.MediaItemInfo as KeyedFileBean
import app.selection2.SelectionRecycleAdapter
import com.velvatra.common.R
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileThumbView
import com.velvatra.common.view.TextViewSnippet
import app.media2.CheckedFile
import app.file.util.HiddenFileUtils
import app.file.util.JavaFileHelper
import lifecycle.AdapterLifecycleObserver
import mediafile.RecycleFileWrapper
import app.executor.NamedRunnable
import app.util2.ActivityUtils
import app.util2.FileHelper
import app.util2.FileImageLoader
import app.util2.FileLogger
import app.util2.ViewUtils
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalSearchAdapter(
    content: Context,
    lifecycle: Lifecycle,
    private val sourceType: Int
) : SelectionRecycleAdapter<RecyclerView.ViewHolder, BaseFileBean>(
    content
), AdapterLifecycleObserver {
    /**
     * Null or empty means titles are shown without highlighting. It is read at bind time, so a new
     * value only shows after the next notify.
     */
    private var keyword: String? = null
    /**
     * Keys join path, size, modify time and the show-hidden flag. For example, "/a/b", 10, 5 and
     * true give "/a/b105true", so a change to any part misses the cache and triggers a reload.
     * Writes happen only in applySizeText on the main thread, and reads in bindSizeText.
     */
    val sizeCache: HashMap<String, String> = HashMap()

    /**
     * Background size tasks post their results here. onDestroy removes every pending callback so
     * nothing writes to views after destroy.
     */
    private val mUIHandler: Handler = Handler(Looper.getMainLooper())
    private val mThumbRadius: Int
    var threadManager: ThreadManager

    init {
        mThumbRadius = AppContext.getContext().resources
            .getDimensionPixelSize(R.dimen.file_list_bg_radius)
        threadManager = ThreadManager(lifecycle)
        // Registering as an observer is what lets onDestroy run when the lifecycle ends.
        lifecycle.addObserver(this)
    }

    override fun onChoiceModeChanged(isChoiceMode: Boolean) {
        notifyChoiceModeChangeAnim(isChoiceMode)
    }

    /**
     * Holders are recycled, so the mark is reset first. A null bean returns right after that
     * reset, and a null path returns after only alpha and title visibility are set, so the
     * remaining views keep whatever the previous bind left.
     */
    private fun bindItem(
        fileObj: BaseFileBean?,
        holder: ViewHolder,
        position: Int
    ) {
        holder.markView?.visibility = View.INVISIBLE

        if (fileObj == null) {
            return
        }

        // One alpha from the hidden-file helper is applied to title, alternate name, detail and
        // thumbnail, so every part of a row matches.
        val alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(fileObj.displayName, this.isTablet)
        holder.titleView?.alpha = alpha
        holder.anotherNameView?.alpha = alpha
        holder.detailView?.alpha = alpha
        holder.thumbView?.alpha = alpha

        holder.titleView?.visibility = View.VISIBLE

        val filePath = fileObj.data
        val fileType = fileObj.localType
        if (filePath == null) {
            return
        }
        var isFolder = false

        // directory
        if (fileType == 2) {
            isFolder = true
            // The tag keeps the folder path on the alternate-name view.
            holder.anotherNameView?.tag = filePath
            holder.anotherNameView?.visibility = View.VISIBLE
            holder.markView?.setTag(R.id.mark_dir, true)
        } else {
            holder.anotherNameView?.visibility = View.GONE
            holder.markView?.visibility = View.INVISIBLE
            holder.markView?.setTag(R.id.mark_dir, false)
        }
        // The path tags are the row identity that applySizeText and handleMarkClick check against
        // detailView before writing late results.
        holder.titleView?.tag = filePath
        holder.detailView?.tag = filePath
        if (TextUtils.isEmpty(this.keyword)) {
            holder.titleView?.text = fileObj.displayName
        } else {
            if (CommonUtils.isTargetLanguage("si")) {
                holder.titleView?.text = fileObj.displayName
            } else {
                holder.titleView?.setFullTextAndSearch(fileObj.displayName, this.keyword)
            }
        }
        // DRM file
        holder.thumbView?.setDrmState(
            fileType == 1610612736
        )
        // application package
        if (fileType == 64) {
            val fileThumbView = holder.thumbView
            if (fileThumbView != null) {
                // App packages get no border radius. Their detail text is set only through the
                // load callback, which calls handleMarkClick, and not through a direct
                // bindSizeText call.
                fileThumbView.setBorderStyle(
                    0.0f,
                    0.0f
                )
                FileImageLoader.companion.getInstance().clearImage(this.context, fileThumbView)
                FileImageLoader.companion.getInstance().loadWithCallback(
                    fileObj,
                    fileThumbView, null,
                    { info -> handleMarkClick(holder, fileObj, filePath, info) }
                )
            }
        } else {
            val fileThumbView2 = holder.thumbView
            if (fileThumbView2 != null) {
                // The radius is always mThumbRadius. The second value is the divider background
                // height for types 4 and 16, and 0 for every other type.
                fileThumbView2.setBorderStyle(
                    mThumbRadius.toFloat(),
                    (
                        if (fileType == 4 ||
                            fileType == 16
                        ) {
                            ViewUtils.getDividerBackgroundHeight()
                        } else {
                            0.0f
                        }
                    ).toFloat()
                )
                FileImageLoader.companion.getInstance().clearImage(this.context, fileThumbView2)
                FileImageLoader.companion.getInstance()
                    .loadSized(fileObj, fileThumbView2, 0, mThumbRadius, 0, 0)
                holder.detailView?.visibility = View.VISIBLE
            }
            // Every type except the app package type fetches its detail line through the size
            // cache or a background load.
            bindSizeText(fileObj, holder, filePath)
        }

        val checkBox = holder.checkBox
        checkBox?.let {
            startCheckBoxAnim(
                isFolder,
                this.isChoiceMode,
                holder.markView,
                it,
                position
            )
        }
        // In choice mode the mark is hidden unless an animation is running. Outside choice mode
        // folders always show the mark, and other rows hide it unless animating, so the checkbox
        // animation controls the mark mid-transition.
        if (this.isChoiceMode) {
            if (!this.isAnimating) {
                holder.markView?.visibility = View.INVISIBLE
            }
        } else if (isFolder) {
            holder.markView?.visibility = View.VISIBLE
        } else if (!this.isAnimating) {
            holder.markView?.visibility = View.INVISIBLE
        }
    }

    /**
     * KeyedFileBean items use their id. Others hash the lowercased path, so paths differing only
     * in case share a key, and a null path gives 0.
     */
    override fun getItemKey(item: BaseFileBean, position: Int): Int? {
        return if (item is KeyedFileBean) {
            item.id
        } else {
            item.data?.lowercase(Locale.getDefault())?.hashCode() ?: 0
        }
    }

    /**
     * Selection keys are set before the items are swapped, and a full refresh then rebinds every
     * row.
     */
    fun submitData(data: ArrayList<BaseFileBean>, selectionArray: ArrayList<Int>) {
        setSelectedKeys(selectionArray)
        items = data
        notifyDataSetChanged()
    }

    /**
     * The view is held weakly so a queued task does not keep a detached row alive.
     */
    fun loadSizeAsync(detailView: TextView?, fullPath: String, file: BaseFileBean) {
        threadManager.submit(
            SizeLoadTask(
                WeakReference(detailView),
                sizeCache,
                file,
                mUIHandler,
                fullPath
            )
        )
    }

    override fun getItemId(position: Int): Long {
        // Returns -1 when no key is available.
        return getItemKey(position)?.toLong() ?: -1L
    }

    override fun getItemViewType(position: Int): Int {
        // A null view type maps to 0, but onCreateViewHolder inflates the same layout for every
        // type.
        return this.items[position].fileWrapperViewType ?: 0
    }

    fun setKeyword(key: String) {
        this.keyword = key
    }

    /**
     * Recycle-bin wrappers use recycleDate in place of dateModified, both in the cache key and in
     * the shown date. On a miss the text is cleared before the async load so a recycled row shows
     * no stale detail.
     */
    fun bindSizeText(fileObj: BaseFileBean, holder: ViewHolder, filePath: String) {
        val fileSize = fileObj.size
        var modifyTime = fileObj.dateModified
        if (fileObj is RecycleFileWrapper) {
            modifyTime = fileObj.recycleDate
        }
        // The key format must match the one built in applySizeText, or cached results would never
        // be found.
        val key =
            filePath + fileSize + modifyTime + HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles
        val sizeText = sizeCache[key]
        if (sizeText.isNullOrEmpty()) {
            holder.detailView?.text = ""
            loadSizeAsync(holder.detailView, filePath, fileObj)
        } else {
            val fileInfo = CommonUtils.formatDateMillis(
                context, modifyTime
            )
            holder.detailView?.text = CommonUtils.formatInfoSpanned(sizeText, fileInfo)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped entirely once the hosting activity is destroyed.
        if (ActivityUtils.isDestroyed(context)) {
            FileLogger.debugWithTag(TAG, "onBindViewHolder: Activity is Destroyed!")
            return
        }
        if (holder is ViewHolder) {
            val fileObj = this.items[position]
            // Padding is reapplied on each bind because the holder may have been reused.
            holder.applyDetailPadding(this.context)
            holder.itemKey = getItemKey(fileObj, position)
            bindItem(fileObj, holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.file_browser_recycler_item,
            parent, false
        )
        // The long-click interception flag is true for every sourceType except 1001.
        val isMarkFile = this.sourceType != 1001
        return ViewHolder(view, isMarkFile)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sizeCache.clear()
        mUIHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs off the main thread through threadManager. For a directory it counts listed children,
     * excluding hidden ones unless they are shown, and formats a quantity string. For other files
     * it uses FileHelper.getFilePath. If listing returns null, the posted text stays empty.
     */
    class SizeLoadTask(
        weakTextView: WeakReference<TextView?>,
        sizeCache: HashMap<String, String>,
        file: BaseFileBean, uiHandler: Handler, path: String
    ) : NamedRunnable({
        var formatStorageDetail: String = ""
        if (file.isDirectory) {
            val childFiles =
                JavaFileHelper.listFiles2(file, !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles)
            childFiles?.apply {
                val count = childFiles.size
                formatStorageDetail = AppContext.getContext().resources.getQuantityString(
                    com.velvatra.common.R.string.text_x_items,
                    count,
                    count
                )
            }
        } else {
            formatStorageDetail = FileHelper.INSTANCE.getFilePath(
                file
            )
        }

        uiHandler.post(
            applySizeText(
                weakTextView,
                file,
                path,
                sizeCache,
                formatStorageDetail
            )
        )
    }, TAG, null) {
        companion object {
            private fun applySizeText(
                weakTextView: WeakReference<TextView?>,
                file: BaseFileBean,
                path: String,
                sizeCache: HashMap<String, String>,
                formatStorageDetail: String
            ): Runnable {
                // Runs on the main thread. If the view was collected, nothing happens. Otherwise
                // the cache and the text are written only when the view's tag still equals the
                // task's path, so a result for a row since rebound to another file is neither
                // shown nor cached.
                return Runnable {
                    val detailView = weakTextView.get()
                    detailView?.let { it2 ->
                        val fileSize = file.size
                        val currentTag = it2.tag as? String
                        var modifyTime = file.dateModified
                        if (file is RecycleFileWrapper) {
                            modifyTime = file.recycleDate
                        }

                        if (path == currentTag) {
                            val fileInfo = CommonUtils.formatDateMillis(
                                it2.context, modifyTime
                            )
                            sizeCache["$path$fileSize$modifyTime${HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles}"] =
                                formatStorageDetail
                            it2.text = CommonUtils.formatInfoSpanned(formatStorageDetail, fileInfo)
                        }
                    }
                }
            }
        }
    }

    class ViewHolder(convertView: View, private val needToInterceptLongClick: Boolean) :
        BaseListViewHolder(convertView) {
        var thumbView: FileThumbView? = null
        var markView: ImageView? = null
        var titleView: TextViewSnippet? = null
        var detailView: TextView? = null
        var anotherNameView: TextViewSnippet? = null

        init {
            this.thumbView = convertView.findViewById(R.id.file_list_item_icon)
            this.markView = convertView.findViewById(R.id.jump_mark)
            this.titleView = convertView.findViewById(R.id.file_list_item_title)
            this.detailView = convertView.findViewById(R.id.mark_file_list_item_detail)
            this.anotherNameView = convertView.findViewById(R.id.another_name_view)
            checkBox = convertView.findViewById(R.id.listview_scrollchoice_checkbox)
        }

        /**
         * Returns the constructor flag whatever the event is.
         */
        fun shouldInterceptTouch(event: MotionEvent): Boolean {
            return this.needToInterceptLongClick
        }

        /**
         * Sets the end padding of title and detail to dimen_20dp and keeps their start, top and
         * bottom padding.
         */
        fun applyDetailPadding(context: Context) {
            val endPadding =
                context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
            if (titleView != null) {
                val paddingStart = titleView!!.paddingStart
                val paddingTop = titleView!!.paddingTop
                val paddingBottom = titleView!!.paddingBottom
                titleView!!.setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    endPadding,
                    paddingBottom
                )
            }
            if (detailView != null) {
                val paddingStart2 = detailView!!.paddingStart
                val paddingTop2 = detailView!!.paddingTop
                val paddingBottom2 = detailView!!.paddingBottom
                detailView!!.setPaddingRelative(
                    paddingStart2,
                    paddingTop2,
                    endPadding,
                    paddingBottom2
                )
            }
        }
    }

    companion object {
        private const val TAG = "GlobalSearchAdapter"
    }

    /**
     * Icon-load callback for app packages. When the reported path matches the detail tag and a
     * description exists, the detail line is rebuilt in a coroutine. A null info or a mismatch
     * falls back to bindSizeText. If the context is not a BaseVMActivity, nothing is launched and
     * the detail line keeps its current text.
     */
    private fun handleMarkClick(
        holder: ViewHolder,
        fileObj: BaseFileBean,
        filePath: String,
        info: AppInfoDetail?
    ) {
        val savedTag = holder.detailView?.tag as? String
        if (info?.path == savedTag &&
            !TextUtils.isEmpty(info?.description)
        ) {
            holder.detailView?.visibility = View.VISIBLE
            val activity = context as? BaseVMActivity
            activity?.launch(Dispatchers.Main) {
                val path = info?.path
                if (info != null && path != null) {
                    // The info text is built only when a size text can be produced for the path.
                    if (!TextUtils.isEmpty(CommonUtils.getFileSizeText(CheckedFile(path)))) {
                        val detailView = holder.detailView!!
                        // Building the info text touches the file, so it runs on the IO dispatcher
                        // before being assigned back on the main dispatcher.
                        val fileInfo: CharSequence = withContext(Dispatchers.IO) {
                            CommonUtils.getFileInfoText(
                                context,
                                info.label,
                                info.description,
                                CheckedFile(info.path)
                            )
                        }
                        detailView.text = fileInfo
                    }
                }
            }
        } else {
            bindSizeText(fileObj, holder, filePath)
        }
    }
}
