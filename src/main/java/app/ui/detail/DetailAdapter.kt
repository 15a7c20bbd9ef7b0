/*
 * Fills the rows of a details dialog for a file, folder or selection from a FileDetailBean.
 * setDetail must run first. It picks an ordered list of string resource ids from the bean's type
 * and isShowHidden flag, and these ids serve as row labels and as dispatch keys. It then refreshes
 * the whole list. onBindViewHolder sets each label from its id, then uses the same id to pick a
 * bind method that reads the current bean and writes the value text. The file position row is a
 * link whose click goes through openParentDir, which either dismisses the dialog and goes back or
 * starts a browser activity at the parent folder.
 */
package app.ui.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.common.utils.CommonUtils
import java.io.File
import java.util.ArrayList
import resources.ColorRes
import resources.LayoutRes
import resources.PluralsRes
import app.resources4.StringRes
import app.resources4.ViewIds
import theme.AttrUtils
import app.media2.VolumeEnvironment

/**
 * The dialog is kept so the position row can dismiss it before going back. mContext supplies
 * resources and starts activities, and it must be an Activity for the go-back branch to be taken.
 */
class DetailAdapter(
    private val mContext: Context,
    private val mDialog: Dialog,
) : RecyclerView.Adapter<DetailAdapter.DetailViewHolder>() {

    /**
     * Stays null until setDetail is called, and every bind method returns without writing while it
     * is null.
     */
    private var detail: FileDetailPresenter.FileDetailBean? = null
    /**
     * Ordered row ids, where null means zero rows. Each entry is a string resource shown as the
     * label and matched in onBindViewHolder to choose the value.
     */
    private var itemIds: IntArray? = null

    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(ViewIds.name_tv)
        val valueView: TextView = itemView.findViewById(ViewIds.value_tv)
    }

    /**
     * Shows the bean's extra field, mapped by CommonUtils to a virtual path and slash-wrapped, and
     * leaves the row untouched when extra is null.
     */
    private fun bindOriginPath(valueView: TextView) {
        val openDetail = detail ?: return
        val path = openDetail.extra ?: return
        val virtualPath = CommonUtils.toVirtualPath(mContext, path)
        valueView.text = CommonUtils.wrapSlash(virtualPath)
    }

    private fun bindSize(valueView: TextView) {
        val openDetail = detail ?: return
        // While isDismissible is set, the row shows the being-calculated text instead of
        // totalSize.
        if (openDetail.isDismissible) {
            valueView.text = mContext.getString(StringRes.string_being_calculated)
        } else {
            valueView.text = CommonUtils.formatSize(openDetail.totalSize)
        }
    }

    fun setDetail(detailBean: FileDetailPresenter.FileDetailBean) {
        this.detail = detailBean

        // Types 0 and 1 get four rows, type 2 only size and contains, and any other type gets no
        // rows. With isShowHidden, the date row uses the delete-date label, and for type 0 the
        // position row becomes the origin path row. For example, type 0 with isShowHidden gives
        // name, delete date, size and origin path.
        itemIds = when (detailBean.type) {
            0 -> if (detailBean.isShowHidden) {
                intArrayOf(
                    StringRes.dialog_status_name,
                    StringRes.text_recycle_detail_delete_date,
                    StringRes.dialog_status_size,
                    StringRes.text_recycle_detail_origin_path,
                )
            } else {
                intArrayOf(
                    StringRes.dialog_status_name,
                    StringRes.dialog_status_date,
                    StringRes.dialog_status_size,
                    StringRes.dialog_status_file_position,
                )
            }

            1 -> if (detailBean.isShowHidden) {
                intArrayOf(
                    StringRes.dialog_status_name,
                    StringRes.text_recycle_detail_delete_date,
                    StringRes.dialog_status_size,
                    StringRes.dialog_status_contains,
                )
            } else {
                intArrayOf(
                    StringRes.dialog_status_name,
                    StringRes.dialog_status_date,
                    StringRes.dialog_status_size,
                    StringRes.dialog_status_contains,
                )
            }

            2 -> intArrayOf(
                StringRes.dialog_status_size,
                StringRes.dialog_status_contains,
            )

            else -> null
        }

        // The set of rows itself can change, not just their values, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemIds?.size ?: 0

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // Ignores positions outside the current id list.
        if (position < 0 || position >= itemCount) return

        val itemId = itemIds ?: return
        holder.nameView.setText(itemId[position])

        // Every id that setDetail can place has a branch here, so a new row id added there needs a
        // branch too, or its value text is never set.
        when (itemId[position]) {
            StringRes.dialog_status_name -> bindName(holder.valueView)
            StringRes.dialog_status_date -> bindDate(holder.valueView)
            StringRes.text_recycle_detail_delete_date -> bindDeleteDate(holder.valueView)
            StringRes.dialog_status_size -> bindSize(holder.valueView)
            StringRes.dialog_status_file_position -> bindFilePosition(holder.valueView)
            StringRes.text_recycle_detail_origin_path -> bindOriginPath(holder.valueView)
            StringRes.dialog_status_contains -> bindContains(holder.valueView)
        }
    }

    /**
     * All rows share one layout, so viewType plays no part.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(LayoutRes.fop_detail_recycler_item, null)
        return DetailViewHolder(view)
    }

    private fun bindContains(valueView: TextView) {
        val openDetail = detail ?: return

        // Same isDismissible rule as the size row: counts are shown only once calculation has
        // finished.
        if (openDetail.isDismissible) {
            valueView.text = mContext.getString(StringRes.string_being_calculated)
        } else {
            val sb = StringBuilder()
            // The folder count and file count are joined as they are: the folders text ends in a
            // separator. Each plural form is chosen by its count and formatted with the same count.
            sb.append(
                CommonUtils.wrapBidi(
                    mContext.resources.getQuantityString(
                        PluralsRes.detail_dialog_status_folders,
                        openDetail.childCount,
                        Integer.valueOf(openDetail.childCount),
                    ),
                    3,
                ),
            )
            sb.append(
                CommonUtils.wrapBidi(
                    mContext.resources.getQuantityString(
                        PluralsRes.detail_dialog_status_files,
                        openDetail.fileCount,
                        Integer.valueOf(openDetail.fileCount),
                    ),
                    3,
                ),
            )
            valueView.text = sb.toString()
        }
    }

    private fun bindDate(valueView: TextView) {
        val openDetail = detail ?: return
        valueView.text = CommonUtils.formatDateAndTime(mContext, openDetail.size)
    }

    private fun bindName(valueView: TextView) {
        val openDetail = detail ?: return
        // A null title leaves whatever text the view already had.
        openDetail.title?.let { valueView.text = it }
    }

    private fun bindFilePosition(valueView: TextView) {
        val openDetail = detail ?: return
        // Without a path the row stays empty and gets neither the link color nor a click listener.
        val myPath = openDetail.path ?: return

        val virtualPath = CommonUtils.toVirtualPath(mContext, myPath)
        val formattedPath = CommonUtils.wrapSlash(virtualPath)

        // The theme's link color marks the path as clickable.
        val linkColor = AttrUtils.getAttrColor(mContext, ColorRes.couiColorLink)
        valueView.setTextColor(linkColor)
        valueView.text = formattedPath

        // The click passes the raw path rather than the displayed virtual one, so the parent
        // folder is derived from the real file path.
        valueView.setOnClickListener {
            openParentDir(this, myPath, it)
        }
    }

    private fun bindDeleteDate(valueView: TextView) {
        val openDetail = detail ?: return
        valueView.text = CommonUtils.formatDateAndTime(mContext, openDetail.modifiedTime)
    }

    companion object {
        /**
         * Returns to the browser screen already underneath when there is one, otherwise starts a
         * new browser activity at the parent of myPath.
         */
        fun openParentDir(
            adapter: DetailAdapter,
            myPath: String,
            view: View,
        ) {
            var openInBrowser = false

            // Only an Activity context can be matched against the two browser activity class
            // names, so any other context always starts a new activity.
            if (adapter.mContext is Activity) {
                val componentName = adapter.mContext.componentName
                val className = componentName.className
                if (className == "com.oplus.filebrowser.FileBrowserActivity" ||
                    className == "com.oplus.filebrowser.otg.OtgFileBrowserActivity"
                ) {
                    openInBrowser = true
                }
            }

            // Already inside a browser screen: close the dialog and go back to it
            if (openInBrowser) {
                adapter.mDialog.dismiss()
                (adapter.mContext as Activity).onBackPressed()
            } else {
                // myPath must contain File.separator, because both branches keep the part before
                // the last one. For example, /storage/a/b.txt opens /storage/a.
                val intent = Intent()
                val isOtg = VolumeEnvironment.isPathInOtg(adapter.mContext, myPath)
                val isExternal = VolumeEnvironment.isPathInExternal(adapter.mContext, myPath)

                // OTG and external paths both open the OTG browser activity. The parent path goes
                // in a one-item list, and the OTG title is given both as a resource id and as
                // text.
                if (isOtg || isExternal) {
                    val list = ArrayList<String?>()
                    intent.setClassName(
                        adapter.mContext.packageName,
                        "com.oplus.filebrowser.otg.OtgFileBrowserActivity",
                    )
                    list.add(myPath.substring(0, myPath.lastIndexOf(File.separator)))
                    intent.putStringArrayListExtra("OTG_LIST_PATH", list)
                    intent.putExtra("TITLE_RES_ID", StringRes.storage_otg)
                    intent.putExtra("TITLE", adapter.mContext.getString(StringRes.storage_otg))
                } else {
                    // All other paths are sent by action with the parent as CurrentDir, so
                    // whichever activity handles that action opens it.
                    intent.action = "oplus.intent.action.filemanager.BROWSER_FILE"
                    intent.putExtra(
                        "CurrentDir",
                        myPath.substring(0, myPath.lastIndexOf(File.separator)),
                    )
                }

                intent.putExtra("fromDetail", true)
                intent.flags = 67108864
                adapter.mContext.startActivity(intent)
            }
        }
    }
}
