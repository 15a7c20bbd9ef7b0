package com.oplus.filemanager.recent.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recent3.RecentItemLayout
import app.recent4.FileItemViewHolder
import app.recent4.RecentFileListViewHolder
import app.recent4.RecentNormalGridViewHolder
import albumgrid.GridSizer
import com.velvatra.common.thread.ThreadManager
import filelist.model.BaseListItem
import filelist.model.DateHeaderItem
import filelist.model.FileEntity
import filelist.model.FolderGroup
import filelist.model.FolderItem
import filelist.model.ParentFolderItem
import mainres.R
import recent.viewmodel.GroupedListAdapter
import java.io.File

/**
 * Rows of the recent tab: a date header per group, then each folder with its files (a thumbnail
 * grid for preview folders, list rows otherwise, or one large image), a "more" row for truncated
 * folders, and one tip row after the last item.
 */
class MainRecentAdapter(
    private val activity: Activity,
    private val listener: FileItemViewHolder.OnItemActionListener
) : GroupedListAdapter<FolderGroup, FolderItem, RecyclerView.ViewHolder>(activity) {

    private val sizeCache = HashMap<String, String>()

    /** Flattens the groups into rows; only selected (expanded) date groups show their folders. */
    fun submit(groups: List<FolderGroup>) {
        val rows = ArrayList<BaseListItem>()
        for (group in groups) {
            val header = group.header ?: continue
            rows.add(header)
            rows.addAll(collectChildItems(group, header, rows.size))
        }
        setData(groups, rows, emptyList())
    }

    /** The date header of the group holding the row at position; null outside the rows. */
    fun getGroupEntry(position: Int): DateHeaderItem? {
        if (position < 0 || position >= items.size) return null
        for (i in position downTo 0) {
            (items[i] as? DateHeaderItem)?.let { return it }
        }
        return null
    }

    /** Grid cells take one span; every other row takes the whole width. */
    fun isGridCell(position: Int): Boolean = getItemViewType(position) == TYPE_GRID

    override fun getItemViewType(position: Int): Int {
        // Past the rows (or before them, as the card decoration asks of the row above the first) is the tip.
        val item = items.getOrNull(position) ?: return TYPE_BOTTOM_TIP
        // File rows of a preview folder (storage id 4, as FolderItem decides) are grid cells.
        return if (item.viewType == TYPE_FILE && (item as? FileEntity)?.storageId == 4) TYPE_GRID else item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(layoutId: Int): View = inflater.inflate(layoutId, parent, false)
        return when (viewType) {
            TYPE_HEADER -> ParentViewHolder(inflate(R.layout.recent_date_header_item))
            TYPE_FOLDER -> ChildViewHolder(inflate(R.layout.recent_folder_item))
            TYPE_GRID -> RecentNormalGridViewHolder(activity, inflate(RecentNormalGridViewHolder.getImageResId()), listener)
            TYPE_SINGLE -> RecentItemLayout(activity, inflate(R.layout.recent_file_grid_single_img_item), listener)
            TYPE_MORE -> ExpandViewHolder(inflate(R.layout.recent_expand_item))
            TYPE_BOTTOM_TIP -> BottomTipViewHolder(inflate(R.layout.recent_bottom_tip_item))
            else -> RecentFileListViewHolder(inflate(RecentFileListViewHolder.layoutId), listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        when (holder) {
            is ParentViewHolder -> holder.title.text = (item as DateHeaderItem).formatHeaderDate()
            is ChildViewHolder -> {
                val folder = item as FolderItem
                val path = folder.files.firstOrNull()?.absolutePath
                holder.title.text = path?.let { File(it).parentFile?.name } ?: ""
                holder.time.text = folder.relativeTimeText
            }
            is ExpandViewHolder -> holder.itemView.setOnClickListener {
                val folder = (item as ParentFolderItem).parentFolder
                folder.setFolderSelected(!folder.isFolderSelected)
                submit(dataList)
            }
            is FileItemViewHolder -> {
                holder.itemPosition = position
                holder.bindItem(
                    activity, null, item as FileEntity, false, emptyList(), sizeCache,
                    ThreadManager.getInstance(), this, GridSizer.getRecentSpanCount()
                )
            }
        }
    }

    /** A row's key is its path's hash; rows without a path have none. */
    override fun getItemKey(item: BaseListItem, position: Int): Int? = item.data?.hashCode()

    override fun onChoiceModeChanged(choiceMode: Boolean) {
        notifyDataSetChanged()
    }

    class ParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.recent_date_header_title)
    }

    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.recent_folder_title)
        val time: TextView = view.findViewById(R.id.recent_folder_time)
    }

    class ExpandViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class BottomTipViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_HEADER = 900
        const val TYPE_FOLDER = 901
        const val TYPE_FILE = 902
        const val TYPE_SINGLE = 903
        const val TYPE_GRID = 904
        const val TYPE_MORE = 905
        const val TYPE_BOTTOM_TIP = 906
    }
}
