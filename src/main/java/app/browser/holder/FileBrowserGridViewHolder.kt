/*
 * Binds one file entry into a grid cell: title, thumbnail or icon, detail line, selection checkbox
 * and hidden-file alpha. Pixel sizes are read once in the constructor and reused on every bind to
 * switch the thumbnail between a large image box and a smaller centered icon box. updateViewHolder
 * picks that layout from localType and MIME type, then starts an image load. For localType 64 the
 * detail line is filled from the load callback, and the tags set on the text views during bind
 * decide whether that late result still belongs to this cell.
 */
package app.browser.holder

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.file.util.HiddenFileUtils
import app.media2.MimeTypeHelper
import app.resources.AppContext
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.R
import app.resources.ViewIds
import app.selection2.BaseFileBean
import app.selection2.SelectionRecycleAdapter
import app.thumbnail.AppInfoDetail
import app.util2.FileHelper
import app.util2.FileImageLoader
import app.util2.FileLogger
import app.util2.WpsPreviewUtils
import com.coui.appcompat.checkbox.COUICheckBox
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.view.FileThumbView
import com.velvatra.common.view.MiddleMultilineTextView

class FileBrowserGridViewHolder(convertView: View) : BaseFileBrowserHolder(convertView) {

    val itemLayout: RelativeLayout = convertView.findViewById(ViewIds.file_grid_item_layout)
    val thumbView: FileThumbView = convertView.findViewById(ViewIds.file_grid_item_icon)
    val titleView: MiddleMultilineTextView = convertView.findViewById(ViewIds.title_tv)
    val detailView: TextView = convertView.findViewById(ViewIds.detail_tv)
    val bgRadius: Int
    var topMargin: Int
    var iconTopMargin: Int
    var iconSize: Int
    var imageSize: Int

    init {
        // Assigns the checkBox property declared by the base holder, which updateViewHolder reads
        // back into a local to toggle selection state.
        checkBox = convertView.findViewById<COUICheckBox>(ViewIds.gridview_scrollchoice_checkbox)
        bgRadius =
            AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.scan_grid_bg_radius)
        imageSize =
            AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.file_browser_img_size)
        iconSize =
            AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.file_browser_icon_size)
        topMargin =
            AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.file_list_item_info_margin_top)
        // Centers the icon inside the space an image takes: with imageSize 100, iconSize 60 and
        // topMargin 8 this gives 28, and the matching bottom margin 28 - 8 = 20 makes 28 + 60 + 20
        // equal the image case's 8 + 100 + 0.
        iconTopMargin = (imageSize - iconSize) / 2 + topMargin
    }

    /**
     * Hit-tests against the whole item view, not only the checkbox, using the visible rectangle
     * and the event's raw coordinates.
     */
    override fun inSelectionRegion(event: MotionEvent): Boolean {
        val rect = Rect()
        itemView.getGlobalVisibleRect(rect)
        return rect.contains(event.getRawX().toInt(), event.getRawY().toInt())
    }

    override fun updateViewHolder(
        context: Context,
        position: Int?,
        file: BaseFileBean,
        isSelectable: Boolean,
        selectionArray: List<Int>,
        sizeCache: HashMap<String, String>,
        threadManager: ThreadManager,
        adapter: SelectionRecycleAdapter<*, *>,
    ) {
        val filePath = file.data
        val localType = file.localType

        // A missing path stops the bind early, so every view keeps whatever the previous bind left
        // in it.
        if (filePath == null) {
            FileLogger.debugWithTag(TAG, "updateViewHolder path null")
            return
        }
        // The selection-mode background is applied or removed on each bind because a recycled
        // holder may carry the other state.
        if (isSelectable) {
            itemLayout.setBackgroundResource(DrawableIds.file_browser_scan_grid_item_bg)
        } else {
            itemLayout.setBackground(null)
        }
        // These tags mark which file the cell currently shows; updateSizeText compares
        // detailView's tag with an async result's path.
        titleView.setTag(filePath)
        detailView.setTag(filePath)

        val fileName = file.displayName
        if (fileName != null) {
            titleView.setText(fileName)
        }
        // Each bind adds a one-shot listener that removes itself on the next layout pass, then
        // applies setMultiText once the view has been laid out.
        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                val name = file.displayName
                if (name != null) {
                    titleView.setMultiText(name)
                }
            }
        })

        val layoutParams =
            thumbView.getLayoutParams() as RelativeLayout.LayoutParams
        // DRM protected file
        if (localType == 1610612736) {
            thumbView.setDrmState(true)
            val mimeType = MimeTypeHelper.companion.getMimeTypeFromPath(filePath)
            if (!TextUtils.isEmpty(mimeType)) {
                // This branch runs only for a non-empty MIME type, so the non-null assertion holds
                // here.
                if (mimeType!!.startsWith("video/") || mimeType.startsWith("image/")) {
                    thumbView.setStrokeStyle(3)
                    layoutParams.height = imageSize
                    layoutParams.width = imageSize
                    layoutParams.topMargin = topMargin
                    layoutParams.bottomMargin = 0
                } else {
                    thumbView.setStrokeStyle(0)
                    layoutParams.height = iconSize
                    layoutParams.width = iconSize
                    layoutParams.topMargin = iconTopMargin
                    // Same formula as the non-DRM icon case, keeping item height equal to the
                    // image layout.
                    layoutParams.bottomMargin = iconTopMargin - topMargin
                }
            } else {
                thumbView.setStrokeStyle(0)
                layoutParams.height = iconSize
                layoutParams.width = iconSize
                layoutParams.topMargin = iconTopMargin
                layoutParams.bottomMargin = iconTopMargin - topMargin
            }
        } else {
            thumbView.setDrmState(false)
            // Outside the DRM branch, localType 4 or 16 gets the image box with stroke style 3,
            // and localType 8 or a document code gets the image box without a stroke, but only
            // while shouldShowWpsTip is true. Everything else gets the centered icon box.
            if (localType == 4
                || localType == 16
            ) {
                thumbView.setStrokeStyle(3)
                layoutParams.height = imageSize
                layoutParams.width = imageSize
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = 0
            } else if (localType == 8 || (MimeTypeHelper.companion.isDocumentCode(
                    localType
                ) && WpsPreviewUtils.instance.shouldShowWpsTip())
            ) {
                thumbView.setStrokeStyle(0)
                layoutParams.height = imageSize
                layoutParams.width = imageSize
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = 0
            } else {
                thumbView.setStrokeStyle(0)
                layoutParams.height = iconSize
                layoutParams.width = iconSize
                layoutParams.topMargin = iconTopMargin
                layoutParams.bottomMargin = iconTopMargin - topMargin
            }
        }
        // localType 64 clears any previous image, resets the error counter and registers a retry
        // callback that repeats the same load. The detail line is left to updateSizeText once the
        // load reports back.
        if (localType == 64) {
            FileImageLoader.companion.getInstance().clearImage(context, thumbView)
            thumbView.mErrorLoadTimes = 0
            thumbView.setCallBack(object : FileThumbView.LoadCallback {
                override fun onRetry() {
                    loadThumbnail(context, file, filePath, sizeCache, threadManager)
                }
            })
            loadThumbnail(context, file, filePath, sizeCache, threadManager)
        } else {
            FileImageLoader.companion.getInstance().clearImage(context, thumbView)
            // All other types use loadFileThumbnail with bgRadius and fixed flags, and the detail
            // line is made visible and bound right away.
            FileImageLoader.companion.getInstance().loadFileThumbnail(
                file,
                thumbView,
                0,
                bgRadius,
                1,
                true,
                true,
                0
            )
            detailView.setVisibility(View.VISIBLE)
            bindDetail(context, file, detailView, filePath, sizeCache, threadManager, false)
        }
        // A local copy lets the nullable property be smart-cast for the checks below.
        val checkBox = checkBox
        if (checkBox != null) {
            if (isSelectable) {
                // A null position never matches, so such a cell shows as unchecked.
                if (selectionArray.contains(position)) {
                    checkBox.setState(2)
                    checkBox.setVisibility(View.VISIBLE)
                } else {
                    // The checkbox is disabled while its state is reset to 0 and enabled again
                    // afterwards.
                    checkBox.setEnabled(false)
                    checkBox.setState(0)
                    checkBox.setVisibility(View.VISIBLE)
                    checkBox.setEnabled(true)
                }
            } else {
                // jumpDrawablesToCurrentState snaps the drawable to state 0 so a recycled checked
                // box does not animate before it is hidden.
                checkBox.setState(0)
                checkBox.jumpDrawablesToCurrentState()
                checkBox.setVisibility(View.GONE)
            }
        }
        // The same alpha from HiddenFileUtils is applied to title, detail and thumbnail so that
        // the whole cell fades together.
        val alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.displayName, adapter.isTablet)
        titleView.setAlpha(alpha)
        detailView.setAlpha(alpha)
        thumbView.setAlpha(alpha)
    }

    /**
     * Loads the image into thumbView and sends the callback's AppInfoDetail to updateSizeText; it
     * is used both for the first load and for onRetry.
     */
    fun loadThumbnail(
        context: Context, file: BaseFileBean,
        curPath: String, sizeCache: HashMap<String, String>, loader: ThreadManager
    ) {
        FileImageLoader.companion.getInstance().loadFileImage(file, thumbView, { info ->
            updateSizeText(
                file,
                context,
                curPath,
                sizeCache,
                loader,
                info
            )
        }, true)
    }

    private fun updateSizeText(
        file: BaseFileBean, context: Context, curPath: String,
        sizeCache: HashMap<String, String>, loader: ThreadManager, info: AppInfoDetail?
    ) {
        val path = detailView.getTag() as? String
        // The text is replaced only when the result's path equals the path tagged on detailView
        // and its description is non-empty. A null info, a path from an earlier bind or an empty
        // description falls back to bindDetail.
        if (info?.path == path && !TextUtils.isEmpty(
                info?.description
            )
        ) {
            detailView.setVisibility(View.VISIBLE)
            detailView.setText(FileHelper.INSTANCE.getFilePath(file))
        } else {
            bindDetail(context, file, detailView, curPath, sizeCache, loader, false)
        }
    }

    companion object {
        private const val TAG = "FileBrowserGridVH"
        /**
         * Layout resource that the adapter inflates to create the convertView this holder wraps.
         */
        val layoutRes: Int
            get() = R.layout.file_browser_scan_grid_item
    }
}
