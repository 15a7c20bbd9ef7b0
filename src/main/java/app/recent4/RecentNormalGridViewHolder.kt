/*
 * Binds a recent-file entry into a grid cell: a thumbnail view, a selection checkbox and an alpha
 * taken from the file's display name. The cell width is stored in imageWidth; the constructor
 * computes it, and onBindItem recomputes it before each bind. Binding then sets the DRM state,
 * stroke style and, for some file types, a square cell size. After that it loads the thumbnail and
 * syncs the checkbox with choice mode and the selection list.
 */
package app.recent4

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.coui.appcompat.checkbox.COUICheckBox
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.view.FileThumbView
import app.resources.AppContext
import app.resources2.Dimens
import mainres.R
import app.resources2.ViewIds
import app.util2.FileImageLoader
import app.util2.FileLogger
import app.util2.ViewUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.file.util.HiddenFileUtils
import albumgrid.GridSizer
import filelist.model.FileEntity
import app.media2.MimeTypeHelper
import app.selection2.SelectionRecycleAdapter

open class RecentNormalGridViewHolder(
    activity: Activity?, convertView: View, listener: FileItemViewHolder.OnItemActionListener?
) : FileItemViewHolder(convertView) {

    /**
     * Square cell side in pixels. It stays 0 until a non-null activity has been passed to
     * updateImageWidth.
     */
    private var imageWidth: Int = 0

    val grid: FileThumbView = convertView.findViewById(ViewIds.file_grid_item_icon)
    private val radius = AppContext.getContext().getResources()
        .getDimensionPixelSize(Dimens.scan_grid_bg_radius)

    init {
        checkBox = convertView.findViewById<COUICheckBox>(ViewIds.gridview_scrollchoice_checkbox)

        updateImageWidth(activity)
        setItemListener(listener)
    }

    override fun onBindItem(
        context: Context,
        position: Int?,
        file: FileEntity,
        choiceMode: Boolean,
        selectionArray: List<Int>,
        sizeCache: HashMap<String, String>,
        threadManager: ThreadManager,
        adapter: SelectionRecycleAdapter<*, *>,
        gridSpanCount: Int
    ) {
        // Recomputed on every bind. The cast fails when the context is not an Activity.
        updateImageWidth(context as Activity)
        val path = file.absolutePath
        val fileType = file.fileType
        if (path == null) {
            FileLogger.debugWithTag("RecentNormalGridVH", "updateViewHolder path null")
            return
        }
        val relativeLayoutParams = grid.getLayoutParams() as RelativeLayout.LayoutParams
        // For this file type value, the MIME type from the extension decides the styling. For
        // "/x/a.mp4" the extension is "mp4", and for a name with no dot it is "".
        if (fileType == 1610612736) {
            grid.setDrmState(true)
            val mimeType = MimeTypeHelper.companion.getMimeTypeFromExtension(path.substringAfterLast('.', ""))

            if (!TextUtils.isEmpty(mimeType)) {
                // Only video and image MIME types get stroke style 3 and the square imageWidth
                // size. Every other case sets stroke style 0 and leaves the layout params
                // unchanged.
                if (mimeType!!.startsWith("video/") || mimeType.startsWith("image/")) {
                    grid.setStrokeStyle(3)
                    relativeLayoutParams.width = imageWidth
                    relativeLayoutParams.height = imageWidth
                    relativeLayoutParams.bottomMargin = 0
                } else {
                    grid.setStrokeStyle(0)
                }
            } else {
                grid.setStrokeStyle(0)
            }
        } else {
            grid.setDrmState(false)
            // Types 4 and 16 go through the overridable setLayoutParamsForImg; other types keep
            // their current size.
            if (fileType == 4 || fileType == 16) {
                grid.setStrokeStyle(3)
                setLayoutParamsForImg(relativeLayoutParams)
            }
        }
        grid.setStyleOverride(true, gridSpanCount)
        // Clears the cell's previous image before the new thumbnail load starts.
        FileImageLoader.companion.getInstance().clearImage(context, grid)
        FileImageLoader.companion.getInstance()
            .loadFileThumbnail(file, grid, 0, radius, 1, true, true, gridSpanCount)

        checkBox?.let {
            if (choiceMode) {
                // position is nullable, so a null position never counts as selected and gets state
                // 0.
                if (selectionArray.contains(position)) {
                    it.setState(2)
                    it.setVisibility(View.VISIBLE)
                } else {
                    it.setEnabled(false)
                    it.setState(0)
                    it.setVisibility(View.VISIBLE)
                    it.setEnabled(true)
                }
            } else {
                it.setState(0)
                // Skips the checkbox's drawable transition, so leaving choice mode shows the
                // cleared state at once.
                it.jumpDrawablesToCurrentState()
                it.setVisibility(View.GONE)
            }
        }

        val alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.displayName, adapter.isTablet)
        grid.setAlpha(alpha)
    }

    fun updateImageWidth(activity: Activity?) {
        // A cell of the recent grid, measured as RecentItemLayout measures its cells.
        val res = AppContext.getContext().resources
        // With a null activity the previous width is kept. Otherwise the padding passed is two
        // recent-grid margins plus two 16dp insets.
        val newImageWidth = if (activity == null) imageWidth else ViewUtils.INSTANCE.calculateGridItemWidth(
            activity, res.getDimensionPixelSize(Dimens.recent_grid_item_space_horizontal),
            GridSizer.Companion.computeSpanCount(activity, 2, 10, 0),
            res.getDimensionPixelSize(Dimens.recent_grid_margin_horizontal) * 2 + res.getDimensionPixelSize(Dimens.dimen_16dp) * 2, 0
        )
        if (newImageWidth != imageWidth) {
            imageWidth = newImageWidth
        }

        FileLogger.debugWithTag("RecentNormalGridVH", "mImgWith=$imageWidth")
    }

    /**
     * No sub-view is returned for selection in this holder.
     */
    override fun getSelectableView(): View? {
        return null
    }

    open fun setLayoutParamsForImg(layoutParams: RelativeLayout.LayoutParams) {
        val widthSize = this.imageWidth
        layoutParams.width = widthSize
        layoutParams.height = widthSize
        layoutParams.bottomMargin = 0
        FileLogger.debug("setLayoutParamsForImg mImgWith=$widthSize")
    }

    fun isTouchInside(event: MotionEvent): Boolean {
        val rect = Rect()
        this.itemView.getGlobalVisibleRect(rect)
        // Compares the event's raw coordinates with the item's global visible rectangle.
        return rect.contains(event.getRawX().toInt(), event.getRawY().toInt())
    }

    /** The cell's column in its row, as the grid laid it out. */
    fun getSpanIndex(): Int = (itemView.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0

    companion object {
        /**
         * Layout resource inflated for this holder's cells.
         */
        fun getImageResId(): Int {
            return R.layout.recent_file_grid_img_item
        }
    }
}
