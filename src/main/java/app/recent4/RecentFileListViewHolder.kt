/*
 * Binds one FileEntity into a recent-files list row: title, detail text, duration, thumbnail,
 * checkbox animation and hidden-file dimming. onBindItem first resets the end-side text padding
 * for layout direction and edit mode, then picks a thumbnail path by localType. For type 64 the
 * detail text comes from the image loader's callback; for every other type it comes from
 * bindFileDetail right away. The detail view's tag holds the bound path, so async results that
 * arrive after the row was recycled for another file are dropped. isTouchOnCheckBox lets callers
 * hit-test a touch event against the checkbox in screen coordinates.
 */
package app.recent4

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.resources.AppContext
import app.resources2.Dimens
import mainres.R
import app.resources2.ViewIds
import app.file.util.HiddenFileUtils
import app.media2.CheckedFile
import app.selection2.SelectionRecycleAdapter
import app.util2.FileHelper
import app.util2.FileImageLoader
import app.util2.FileLogger
import app.util2.ViewUtils
import app.media2.DisplayUtil
import filelist.model.FileEntity
import com.coui.appcompat.checkbox.COUICheckBox
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileThumbView
import com.velvatra.common.view.TextViewSnippet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentFileListViewHolder constructor(
    convertView: View,
    onItemActionListener: FileItemViewHolder.OnItemActionListener? = null,
) : FileItemViewHolder(convertView) {

    var thumbView: FileThumbView = convertView.findViewById(ViewIds.file_list_item_icon)
    var titleView: TextView = convertView.findViewById(ViewIds.file_list_item_title)
    var detailView: TextView = convertView.findViewById(ViewIds.file_list_item_detail)
    var durationView: TextView = convertView.findViewById(ViewIds.file_duration_tv)

    /**
     * Read once per holder, so a holder keeps the direction it was built with.
     */
    private val isRtl: Boolean = CommonUtils.isRtl()
    /**
     * Used both as the thumbnail's corner radius and as the radius passed to the thumbnail loader.
     */
    private val listBgRadius: Int =
        AppContext.instance.resources.getDimensionPixelSize(Dimens.file_list_bg_radius)

    init {
        convertView.background = null
        // Assigns the inherited checkBox field before the listener is set; the non-null assertion
        // below throws if the layout lacks this id.
        checkBox = convertView.findViewById<COUICheckBox>(ViewIds.listview_scrollchoice_checkbox)
        setItemListener(onItemActionListener)
        DisplayUtil.setSuitableTextSize(convertView.context, detailView, 4)
        checkBox!!.background = null
    }

    companion object {
        /**
         * Exposed so the adapter can inflate the row that the constructor's findViewById calls
         * expect.
         */
        val layoutId: Int
            get() = R.layout.recent_file_list_item
    }

    override fun onBindItem(
        context: Context,
        key: Int?,
        file: FileEntity,
        isEditing: Boolean,
        selectionArray: List<Int>,
        sizeCache: HashMap<String, String>,
        threadManager: ThreadManager,
        adapter: SelectionRecycleAdapter<*, *>,
        position: Int
    ) {
        val path = file.data
        // Rows with no path return here and keep whatever the previous bind left in their views.
        if (path == null) {
            FileLogger.debugWithTag("RecentFileListVH", "updateViewHolder path null")
            return
        }

        // Holders are recycled, so padding is reset on every bind; in RTL the end side is the left
        // padding, otherwise the right, and only that side changes while the other three are kept.
        if (isRtl) {
            if (!isEditing) {
                titleView.setPadding(
                    context.resources.getDimensionPixelSize(Dimens.default_margin),
                    titleView.paddingTop,
                    titleView.paddingRight,
                    titleView.paddingBottom
                )
                detailView.setPadding(
                    context.resources.getDimensionPixelSize(Dimens.default_margin),
                    detailView.paddingTop,
                    detailView.paddingRight,
                    detailView.paddingBottom
                )
            } else {
                // Edit mode uses a different end padding from default_margin; only the end side
                // changes, as in normal mode.
                titleView.setPadding(
                    context.resources.getDimensionPixelSize(Dimens.category_edit_mode_padding_end),
                    titleView.paddingTop,
                    titleView.paddingRight,
                    titleView.paddingBottom
                )
                detailView.setPadding(
                    context.resources.getDimensionPixelSize(Dimens.category_edit_mode_padding_end),
                    detailView.paddingTop,
                    detailView.paddingRight,
                    detailView.paddingBottom
                )
            }
        } else if (!isEditing) {
            titleView.setPadding(
                titleView.paddingLeft,
                titleView.paddingTop,
                context.resources.getDimensionPixelSize(Dimens.default_margin),
                titleView.paddingBottom
            )
            detailView.setPadding(
                detailView.paddingLeft,
                detailView.paddingTop,
                context.resources.getDimensionPixelSize(Dimens.default_margin),
                detailView.paddingBottom
            )
        } else {
            titleView.setPadding(
                titleView.paddingLeft,
                titleView.paddingTop,
                context.resources.getDimensionPixelSize(Dimens.category_edit_mode_padding_end),
                titleView.paddingBottom
            )
            detailView.setPadding(
                detailView.paddingLeft,
                detailView.paddingTop,
                context.resources.getDimensionPixelSize(Dimens.category_edit_mode_padding_end),
                detailView.paddingBottom
            )
        }

        val icon = thumbView
        // The DRM flag is set only when localType equals this exact value; every other type clears
        // it.
        icon.setDrmState(file.localType == 1610612736)
        titleView.text = file.displayName
        // The cast throws unless the layout's title view is a TextViewSnippet.
        val snippet = titleView as TextViewSnippet
        snippet.refreshAndEllipsize()
        // Tagged before any load starts, so the callbacks below can tell whether the row still
        // shows this file.
        detailView.tag = file.data

        when (file.localType) {
            64 -> {
                // For this type the detail text is filled in from the loader callback
                icon.setBorderStyle(0f, 0f)
                FileImageLoader.companion.getInstance().clearImage(context, icon)
                FileImageLoader.companion.getInstance().loadWithCallback(
                    file, icon, null,
                    { detail ->
                        val tag = detailView.tag
                        val tagPath = tag as? String
                        // A null detail or one for another path falls back to bindFileDetail, as
                        // does an empty description below.
                        if (detail != null && detail.path == tagPath) {
                            if (!TextUtils.isEmpty(detail.description)) {
                                detailView.visibility = View.VISIBLE
                                // The formatted text is computed off the main thread only when the
                                // context is a BaseVMActivity; with any other context nothing sets
                                // the text here.
                                val activity = context as? BaseVMActivity
                                activity?.let {
                                    it.launch(Dispatchers.Main) {
                                        val description = withContext(Dispatchers.IO) {
                                            CommonUtils.getFileInfoText(
                                                context,
                                                detail.label,
                                                detail.description,
                                                CheckedFile(detail.path)
                                            )
                                        }
                                        // Checked again after the IO step, since the row may have
                                        // been rebound to another path while it ran.
                                        if (detailView.tag == detail.path) {
                                            detailView.text = description
                                        }
                                    }
                                }
                            } else {
                                bindFileDetail(
                                    context,
                                    file,
                                    detailView,
                                    path,
                                    sizeCache,
                                    threadManager,
                                    true
                                )
                            }
                        } else {
                            bindFileDetail(
                                context,
                                file,
                                detailView,
                                path,
                                sizeCache,
                                threadManager,
                                true
                            )
                        }
                    }
                )
            }
            else -> {
                val typeFlag = file.localType
                // Only types 4 and 16 get a second border value from the divider height; for
                // example, type 8 gets 0f.
                val borderRadiusPx = if (typeFlag == 4 || typeFlag == 16) {
                    ViewUtils.getDividerBackgroundHeight()
                } else {
                    0f
                }
                // Both loader paths clear the old image first, so a recycled row does not briefly
                // show the previous file's thumbnail.
                icon.setBorderStyle(listBgRadius.toFloat(), borderRadiusPx)
                FileImageLoader.companion.getInstance().clearImage(context, icon)
                FileImageLoader.companion.getInstance().loadFileThumbnail(
                    file,
                    icon,
                    file.getOrientation2(),
                    listBgRadius,
                    0, false, false, 0
                )
                bindFileDetail(
                    context,
                    file,
                    detailView,
                    path,
                    sizeCache,
                    threadManager,
                    true
                )
            }
        }

        // Runs for every type, so the duration view is shown or hidden on every bind.
        bindDuration(file, durationView)

        val checkBox = checkBox
        if (checkBox != null) {
            // Uses the holder's layoutPosition rather than the position argument.
            adapter.startCheckBoxAnim(false, isEditing, null, checkBox, layoutPosition, false)
        }

        // One alpha dims title, detail and thumbnail alike.
        val alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.displayName, adapter.isTablet)
        titleView.alpha = alpha
        detailView.alpha = alpha
        thumbView.alpha = alpha
    }

    fun bindDuration(fileData: FileEntity, textView: TextView) {
        if (fileData.localType == 16) {
            textView.visibility = View.VISIBLE
            // The duration is divided by 1000 before formatting, so 95000 becomes 95; the integer
            // division drops any remainder, so 95999 also becomes 95.
            textView.text = FileHelper.INSTANCE.formatDuration(fileData.duration / 1000L)
        } else {
            // GONE rather than INVISIBLE, so rows of other types take up no space for the
            // duration.
            textView.visibility = View.GONE
        }
    }

    fun isTouchOnCheckBox(event: MotionEvent): Boolean {
        val rect = Rect()
        val checkBox = checkBox ?: return false
        checkBox.getGlobalVisibleRect(rect)
        // Both the global visible rect and rawX/rawY are in screen coordinates, so the event need
        // not be mapped to this view first; a holder with no checkbox returns false.
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * Returning null means this holder offers no separate view for selection.
     */
    override fun getSelectableView(): View? = null
}
