/*
 * Binds one file entry into a list row: thumbnail, title, detail line, audio duration, selection
 * checkbox, and a shared alpha for hidden files. The detail line comes from a size cache keyed by
 * path, size and modification date, or is built by a StorageSizeTask on the ThreadManager and
 * posted back to the view. The detail view's tag holds the row's current path, and every late
 * result is checked against it so a recycled row never shows another file's text. For localType 64
 * the detail waits for the thumbnail loader callback, which uses the loaded app info or falls back
 * to the size path.
 */
package app.browser.holder

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.executor.NamedRunnable
import app.file.util.HiddenFileUtils
import app.media2.CheckedFile
import app.resources.AppContext
import app.resources.DimenIds
import app.resources.LayoutRes
import app.resources.ViewIds
import app.selection2.BaseFileBean
import app.selection2.SelectionRecycleAdapter
import app.thumbnail.AppInfoDetail
import app.util2.FileHelper
import app.util2.FileImageLoader
import app.util2.FileLogger
import app.util2.ViewUtils
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileThumbView
import com.velvatra.common.view.TextViewSnippet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediafile.AudioFileWrapper
import mediafile.MediaStoreFileWrapper
import java.lang.ref.WeakReference

class NormalListVH(convertView: View, private val radius: Int = 0)
    : BaseNormalHolder(convertView) {

    private val thumbView: FileThumbView = convertView.findViewById(ViewIds.file_list_item_icon)
    private val titleView: TextView = convertView.findViewById(ViewIds.file_list_item_title)
    private val detailView: TextView = convertView.findViewById(ViewIds.file_list_item_detail)
    private val durationView: TextView = convertView.findViewById(ViewIds.file_duration_tv)
    /**
     * Read once at construction from CommonUtils.isRtl(); it decides whether updateNormalView
     * writes the left or the right padding of the text views.
     */
    private val isPaddingMode = CommonUtils.isRtl()

    init {
        checkBox = convertView.findViewById(ViewIds.listview_scrollchoice_checkbox)
    }

    /**
     * Hit test in screen coordinates: the raw touch point is truncated to ints and checked against
     * the checkbox's global visible rect, so a rect (900,200)-(960,260) and rawX 930.7 give 930
     * and a hit; with no checkbox the answer is false.
     */
    override fun inSelectionRegion(event: MotionEvent): Boolean {
        val checkBox = checkBox ?: return false
        val rect = Rect()
        checkBox.getGlobalVisibleRect(rect)
        val eventX = event.rawX.toInt()
        val eventY = event.rawY.toInt()
        return rect.contains(eventX, eventY)
    }

    override fun updateNormalView(
        context: Context, category: Int?, file: BaseFileBean,
        inEditMode: Boolean, selectionArray: List<Int>,
        sizeCache: HashMap<String, String>,
        threadManager: ThreadManager,
        adapter: SelectionRecycleAdapter<*, *>
    ) {
        // Nothing is bound for a null path, so the row keeps whatever it showed before.
        if (file.data == null) {
            FileLogger.debugWithTag("NormalListVH", "updateViewHolder path null")
            return
        }

        // The burst flag is reset explicitly for other types because holders are reused across
        // files.
        if (file is MediaStoreFileWrapper) {
            thumbView.setImgBurstState(file.burstId > 0)
        } else {
            thumbView.setImgBurstState(false)
        }

        // Text padding depends on the padding mode and on edit mode
        if (isPaddingMode) {
            // Only one horizontal side is written (left when isPaddingMode, right otherwise) and
            // the other three keep their current values; edit mode swaps the dimension used.
            if (!inEditMode) {
                val padding = context.resources.getDimensionPixelSize(
                    DimenIds.default_margin
                )
                titleView.setPadding(padding, titleView.paddingTop, titleView.paddingRight, titleView.paddingBottom)
                detailView.setPadding(padding, detailView.paddingTop, detailView.paddingRight, detailView.paddingBottom)
            } else {
                val padding = context.resources.getDimensionPixelSize(
                    DimenIds.category_edit_mode_padding_end
                )
                titleView.setPadding(padding, titleView.paddingTop, titleView.paddingRight, titleView.paddingBottom)
                detailView.setPadding(padding, detailView.paddingTop, detailView.paddingRight, detailView.paddingBottom)
            }
        } else {
            if (!inEditMode) {
                val padding = context.resources.getDimensionPixelSize(
                    DimenIds.default_margin
                )
                titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, padding, titleView.paddingBottom)
                detailView.setPadding(detailView.paddingLeft, detailView.paddingTop, padding, detailView.paddingBottom)
            } else {
                val padding = context.resources.getDimensionPixelSize(
                    DimenIds.category_edit_mode_padding_end
                )
                titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, padding, titleView.paddingBottom)
                detailView.setPadding(detailView.paddingLeft, detailView.paddingTop, padding, detailView.paddingBottom)
            }
        }

        // DRM state is set only for an exact localType match, not for a bit mask.
        thumbView.setDrmState(file.localType == 0x60000000)
        titleView.text = file.displayName
        (titleView as TextViewSnippet).refreshAndEllipsize()
        // Set before any async work starts; onThumbBound and StorageSizeTask compare against it to
        // drop results for a row rebound meanwhile.
        detailView.tag = file.data

        if (file.localType == 64) {
            thumbView.setBorderStyle(0F, 0F)
            // The detail text is filled once the loader delivers the app info
            val loader = FileImageLoader.companion.getInstance()
            // Clearing first keeps the previous file's image off a reused row until the new load
            // completes.
            loader.clearImage(context, thumbView)
            loader.loadFileImage(file, thumbView, {
                onThumbBound(context, file, it, sizeCache, threadManager)
            }, true)
        } else {
            // Border width is the divider height only for localType 4 or 16; the corner radius
            // comes from the constructor and defaults to 0.
            val border = when (file.localType) {
                4, 16 -> ViewUtils.getDividerBackgroundHeight()
                else -> 0F
            }
            thumbView.setBorderStyle(radius.toFloat(), border)
            FileImageLoader.companion.getInstance().clearImage(context, thumbView)
            FileImageLoader.companion.getInstance().loadSized(
                file, thumbView, 0, radius, 0, 0)
            bindFileSize(context, file, sizeCache, threadManager)
        }

        bindDuration(file, durationView)

        checkBox?.let {
            adapter.startCheckBoxAnim(false, inEditMode, null, it, layoutPosition)
        }

        // One alpha, chosen by the file name and whether the adapter is on a tablet, is applied to
        // title, detail and thumbnail alike.
        val alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.displayName, adapter.isTablet)
        titleView.alpha = alpha
        detailView.alpha = alpha
        thumbView.alpha = alpha
    }

    // Bind to storage detail info.
    fun bindFileSize(
        context: Context,
        file: BaseFileBean,
        sizeCache: HashMap<String, String>,
        threadManager: ThreadManager,
    ) {
        val date = file.dateModified
        // The key is a plain concatenation with no separator, e.g. "/a.txt", 1024 and 5000 give
        // "/a.txt10245000"; applySize writes entries in the same form so later binds hit.
        val fullKey = "${file.data}${file.size}$date"
        val info = sizeCache[fullKey]

        // An empty cached string counts as a miss and triggers a new computation.
        if (!info.isNullOrEmpty()) {
            val lastChangedStr = CommonUtils.formatDateMillis(context, date)
            detailView.text = CommonUtils.formatInfoSpanned(info, lastChangedStr)
            return
        }

        // Clear the old text while the detail is computed in the background.
        detailView.text = ""
        // Relies on file.data being non-null, which updateNormalView checks before getting here.
        threadManager.submit(
            StorageSizeTask("NormalListVH", detailView, sizeCache, file, file.data!!))
    }

    private fun bindDuration(file: BaseFileBean, durationView: TextView) {
        // Duration shows only for an AudioFileWrapper with localType 16 and a non-null
        // extraOrientation, divided by 1000 with integer division, so 95500 becomes 95; otherwise
        // the view is hidden and its text set to null.
        var duration: String? = null
        if (file is AudioFileWrapper
            && file.localType == 16
            && file.extraOrientation != null) {
            durationView.visibility = View.VISIBLE
            duration = FileHelper.INSTANCE.formatDuration(file.extraOrientation!! / 1000L)
        } else {
            durationView.visibility = View.GONE
        }
        durationView.text = duration
    }

    private fun onThumbBound(
        context: Context, file: BaseFileBean, info: AppInfoDetail?,
        cache: HashMap<String, String>, worker: ThreadManager,
    ) {
        // App info is used only when its path equals the row's current tag and its description is
        // non-empty; otherwise the regular size detail is bound instead.
        val tag = detailView.tag as? String
        if (info?.path == tag && !TextUtils.isEmpty(info?.description)) {
            detailView.visibility = View.VISIBLE
            // If the context is not a BaseVMActivity no coroutine starts and the detail text stays
            // as it was.
            val activity = context as? BaseVMActivity
            activity?.launch(Dispatchers.Main) {
                val appInfoDetail = info ?: return@launch
                val path = appInfoDetail.path ?: return@launch
                // An empty size text for the path ends the job without touching the detail view.
                if (TextUtils.isEmpty(CommonUtils.getFileSizeText(CheckedFile(path)))) {
                    return@launch
                }
                val infoText = withContext(Dispatchers.IO) {
                    CommonUtils.getFileInfoText(context, appInfoDetail.label,
                        appInfoDetail.description, CheckedFile(path))
                }
                // The tag is checked again after the IO step because the row may have been rebound
                // while the text was built.
                if (detailView.tag as? String == tag) {
                    detailView.text = infoText
                }
            }
        } else {
            bindFileSize(context, file, cache, worker)
        }
    }

    /**
     * A NamedRunnable whose body is computeAndPost; it carries the given tag and a no-op lambda.
     */
    private class StorageSizeTask(
        tag: String, view: TextView?, sizeCache: HashMap<String, String>, file: BaseFileBean, path: String,
    ) : NamedRunnable(
        Runnable { computeAndPost(view, file, path, sizeCache) },
        tag, { _: String -> }
    ) {
        companion object {
            private fun computeAndPost(
                view: TextView?, file: BaseFileBean, path: String, cache: HashMap<String, String>,
            ) {
                val view = WeakReference(view).get() ?: return
                // Runs on the worker thread; the result is handed to the view's UI thread through
                // post, so applySize and its cache write happen there.
                val formatStorageDetail = FileHelper.INSTANCE.getFilePath(file)
                view.post { applySize(view, file, path, cache, formatStorageDetail) }
            }

            private fun applySize(
                view: TextView, file: BaseFileBean, path: String,
                cache: HashMap<String, String>, formatStorageDetail: String,
            ) {
                val tag = view.tag as? String
                val dateModified = file.dateModified
                // Both the cache entry and the text are written only while the view still shows
                // this path, so a rebound row leaves the cache untouched.
                if (path == tag) {
                    val lastChangedStr = CommonUtils
                        .formatDateMillis(AppContext.context, dateModified)
                    cache[path + file.size + dateModified] = formatStorageDetail
                    view.text = CommonUtils.formatInfoSpanned(formatStorageDetail, lastChangedStr)
                }
            }
        }
    }

    companion object companion {

        /**
         * Layout resource that rows using this holder are inflated from.
         */
        fun getLayoutId() = LayoutRes.normal_scan_list_item
    }
}
