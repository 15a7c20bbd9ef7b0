/*
 * Drives a two-level expandable list for choosing files to move. Each group row shows a
 * FileItemGroup with a checkbox, its total size and item count. Each child row shows either a
 * single FileItem or a FileItemList bundle. setItems supplies two parallel lists, where
 * childItems[i] holds the children of groupItems[i], and then redraws everything. Checkbox taps
 * are not handled here: they go, with their positions, to the registered ParentCheckListener or
 * ChildCheckListener. The checkbox state shown always comes from the model's state at the next
 * bind.
 */
package app.keymove2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keymove.model.FileItem
import app.keymove.model.FileItemGroup
import app.keymove.model.FileItemList
import app.keymove.model.MoveItem
import app.resource5.DrawableIds
import app.resource5.ResourceLayouts
import app.resource5.StringIds
import app.resource5.StringResources
import app.resource5.ViewIds
import app.resources.AppContext
import app.ui.base.ExpandableAdapter
import app.util2.FileImageLoader
import com.coui.appcompat.checkbox.COUICheckBox
import com.coui.appcompat.rotateview.COUIRotateView
import com.velvatra.common.utils.CommonUtils

class ChildMoveAdapter : ExpandableAdapter() {
    private var groupItems: ArrayList<FileItemGroup>? = null
    /**
     * Parallel to groupItems: entry i holds the children drawn under group i, so both lists must
     * have the same length and order.
     */
    private var childItems: ArrayList<ArrayList<out MoveItem>>? = null
    /**
     * Both listeners start null; taps made before a listener is set are ignored through the safe
     * call.
     */
    private var parentCheckListener: ParentCheckListener? = null
    private var childCheckListener: ChildCheckListener? = null

    override fun getGroupCount(): Int {
        // Reports 0 groups until setItems has been called.
        return groupItems?.size ?: 0
    }

    override fun getChildCount(groupPosition: Int): Int {
        // ArrayList.get throws when childItems has fewer entries than groupItems, so this index
        // must exist for every group position.
        return childItems?.get(groupPosition)?.size ?: 0
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceLayouts.key_move_primary_item, parent, false)
        return ParentViewHolder(view)
    }

    override fun onBindGroupViewHolder(
        groupPosition: Int,
        isExpand: Boolean,
        holder: RecyclerView.ViewHolder
    ) {
        (holder as ParentViewHolder).bind(groupPosition, isExpand)
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceLayouts.a_key_to_move_child_item, parent, false)
        return ChildViewHolder(view)
    }

    override fun onBindChildViewHolder(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        holder: RecyclerView.ViewHolder?
    ) {
        (holder as ChildViewHolder).bind(groupPosition, childPosition)
    }

    /**
     * Keeps the caller's lists by reference rather than copying them, so later changes to them
     * appear only after another notify call.
     */
    fun setItems(
        groupItems: ArrayList<FileItemGroup>,
        childItems: ArrayList<ArrayList<out MoveItem>>
    ) {
        this.groupItems = groupItems
        this.childItems = childItems
        notifyDataSetChanged()
    }

    fun setChildCheckListener(childCOUICheckBoxClickListener: ChildCheckListener) {
        this.childCheckListener = childCOUICheckBoxClickListener
    }

    fun setParentCheckListener(parentCOUICheckBoxClickListener: ParentCheckListener) {
        this.parentCheckListener = parentCOUICheckBoxClickListener
    }

    interface ChildCheckListener {
        fun onCheck(view: View, groupPosition: Int, childPosition: Int)
    }

    interface ParentCheckListener {
        fun onCheck(view: View, groupPosition: Int)
    }

    /**
     * Returns null only before setItems; an index outside the list throws, which is why bind
     * checks the size first.
     */
    fun getGroupItem(groupPosition: Int): FileItemGroup? {
        return groupItems?.get(groupPosition)
    }

    fun getChildItem(groupPosition: Int, childPosition: Int): MoveItem? {
        return childItems?.get(groupPosition)?.get(childPosition)
    }

    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(ViewIds.group_file_icon)
        private val context: Context = AppContext.getContext()
        private val nameView: TextView = itemView.findViewById(ViewIds.group_file_name)
        private val detailView: TextView = itemView.findViewById(ViewIds.group_file_detail)
        private val checkBox: COUICheckBox = itemView.findViewById(ViewIds.group_file_checkbox)
        private val indicatorView: COUIRotateView =
            itemView.findViewById(ViewIds.group_indicator_image)

        fun bind(groupPosition: Int, isExpand: Boolean) {
            // Guards against a stale position after the lists were replaced with shorter ones.
            if (groupPosition >= (groupItems?.size ?: 0)) return
            val groupItem = getGroupItem(groupPosition) ?: return
            // A group with an empty name becomes a blank placeholder row. Every view is hidden
            // with INVISIBLE, which keeps the row's height, and no click listener is set in this
            // branch.
            if (groupItem.name.isEmpty()) {
                iconView.visibility = View.INVISIBLE
                nameView.visibility = View.INVISIBLE
                detailView.visibility = View.INVISIBLE
                checkBox.visibility = View.INVISIBLE
                indicatorView.visibility = View.INVISIBLE
            } else {
                // The lambda captures this bind's groupPosition, and each rebind replaces it, so a
                // recycled holder reports its current position.
                checkBox.setOnClickListener { view ->
                    parentCheckListener?.onCheck(view, groupPosition)
                }
                checkBox.setState(groupItem.state)
                // The count is passed both as the plural quantity and as the format argument; in
                // English, for example, 1 picks the singular form and 3 the plural form.
                val itemCount = groupItem.count
                val count =
                    context.resources.getQuantityString(
                        StringResources.text_x_items,
                        itemCount,
                        itemCount
                    )
                // In RTL layouts the formatted size is wrapped in U+200E left-to-right marks so
                // its digits and unit keep their order; two spaces then separate it from the
                // count.
                val sizeStr = if (CommonUtils.isRtl()) {
                    "\u200e" +
                            CommonUtils.formatSize(groupItem.size) +
                            "\u200e" +
                            "  " +
                            count
                } else CommonUtils.formatSize(groupItem.size) + "  " + count
                detailView.text = sizeStr
                checkBox.visibility = View.VISIBLE
                detailView.visibility = View.VISIBLE

                setIcon(groupItem)
                iconView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                nameView.text = groupItem.name

                // The expand arrow is hidden for a group with no children, but setExpanded still
                // runs so its rotation matches isExpand.
                if (groupItem.children.isEmpty()) {
                    indicatorView.visibility = View.INVISIBLE
                } else {
                    indicatorView.visibility = View.VISIBLE
                }
                indicatorView.setExpanded(isExpand)
            }
        }

        fun setIcon(model: FileItemGroup) {
            // Picks the icon by comparing the group name with five localized category strings. A
            // name that matches none of them leaves whatever image the recycled view already had.
            when (model.name) {
                context.getString(StringIds.string_photos) -> {
                    iconView.setImageResource(DrawableIds.ic_file_image_def_icon)
                }

                context.getString(StringIds.string_videos) -> {
                    iconView.setImageResource(DrawableIds.ic_file_video_def_icon)
                }

                context.getString(StringIds.string_audio) -> {
                    iconView.setImageResource(DrawableIds.ic_file_audio)
                }

                context.getString(StringIds.string_documents) -> {
                    iconView.setImageResource(DrawableIds.ic_file_doc)
                }

                context.getString(StringIds.string_apk) -> {
                    iconView.setImageResource(DrawableIds.ic_file_apk_icon)
                }
            }
        }


    }

    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(ViewIds.child_file_icon)
        private val nameView: TextView = itemView.findViewById(ViewIds.child_file_name)
        private val detailView: TextView = itemView.findViewById(ViewIds.child_file_detail)
        private val photoDetailView: TextView = itemView.findViewById(ViewIds.child_photo_detail)
        private val photoNameView: TextView = itemView.findViewById(ViewIds.child_photo_name)
        private val sizeView: TextView = itemView.findViewById(ViewIds.child_file_size)
        private val photoMarkView: ImageView = itemView.findViewById(ViewIds.jump_photo_mark)
        private val checkBox: COUICheckBox = itemView.findViewById(ViewIds.child_file_checkbox)
        private val context: Context = AppContext.getContext()
        fun bind(groupPosition: Int, childPosition: Int) {
            // Checks both indices against childItems before reading, because getChildItem would
            // throw on either one being out of range.
            if (groupPosition >= (childItems?.size
                    ?: 0) || childPosition >= (childItems?.get(groupPosition)?.size ?: 0)
            ) return
            val childItem = getChildItem(groupPosition, childPosition) ?: return
            // Set before the type check, so both kinds of child row forward their taps with the
            // current positions.
            checkBox.setOnClickListener { view ->
                childCheckListener?.onCheck(view, groupPosition, childPosition)
            }
            // A FileItem is a single-file row with a thumbnail, a name and its size in detailView.
            // The bundle-only views photoNameView and sizeView are GONE, while photoDetailView and
            // photoMarkView are INVISIBLE.
            if (childItem is FileItem) {
                checkBox.setState(childItem.state)
                bindImage(childItem)
                nameView.text = childItem.fileBean.displayName
                val sizeStr = if (CommonUtils.isRtl()) {
                    "\u200e" + CommonUtils.formatSize(
                        childItem.fileBean.size
                    ) + "\u200e"
                } else CommonUtils.formatSize(
                    childItem.fileBean.size
                )
                detailView.text = sizeStr
                photoNameView.visibility = View.GONE
                sizeView.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                detailView.visibility = View.VISIBLE
                photoDetailView.visibility = View.INVISIBLE
                photoMarkView.visibility = View.INVISIBLE
            } else if (childItem is FileItemList) {
                checkBox.setState(childItem.state)
                // The item count comes from the bundle's items list, while the size shown comes
                // from the bundle's own size field.
                val itemCount = childItem.items.size
                val count =
                    context.resources.getQuantityString(
                        StringResources.text_x_items,
                        itemCount,
                        itemCount
                    )
                val sizeStr = if (CommonUtils.isRtl()) {
                    "\u200e" + CommonUtils.formatSize(
                        childItem.size
                    ) + "\u200e" + "   " + count
                } else {
                    CommonUtils.formatSize(
                        childItem.size
                    ) + "   " + count
                }
                sizeView.text = sizeStr
                // The chosen size follows the akey_already_chosen label and three spaces; in RTL
                // only the size part is wrapped in left-to-right marks.
                val chosenSizeStr = if (CommonUtils.isRtl()) {
                    context.getString(StringIds.akey_already_chosen) + "   " + "\u200e" + CommonUtils.formatSize(
                        childItem.chosenSize
                    ) + "\u200e"
                } else context.getString(StringIds.akey_already_chosen) + "   " + CommonUtils.formatSize(
                    childItem.chosenSize
                )
                photoDetailView.text = chosenSizeStr
                // The jump mark appears only when the bundle holds at least one item.
                photoMarkView.visibility =
                    if (childItem.items.size == 0) View.INVISIBLE else View.VISIBLE
                checkBox.visibility = View.VISIBLE
                detailView.visibility = View.INVISIBLE
                photoDetailView.visibility = View.VISIBLE
                sizeView.visibility = View.VISIBLE
                photoNameView.text = childItem.name
                photoNameView.visibility = View.VISIBLE
                photoMarkView.visibility =
                    if (childItem.items.size == 0) View.INVISIBLE else View.VISIBLE
                // nameView and iconView are GONE here, so the single-file views take up no space
                // in a bundle row.
                nameView.visibility = View.GONE
                iconView.visibility = View.GONE
            }
        }

        fun bindImage(model: FileItem) {
            val fileBean = model.fileBean
            // The view is cleared before loadSized starts loading this row's fileBean, so a
            // recycled row does not keep the previous file's image in place.
            FileImageLoader.companion.getInstance().clearImage(context, iconView)
            FileImageLoader.companion.getInstance().loadSized(
                fileBean,
                iconView,
                0, 0, 0, 0
            )
        }

    }

    companion object

}
