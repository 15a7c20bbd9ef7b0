/*
 * Shows move progress as a flat list. Each row is a KeyMoveChoiceFragment.ItemMovingGroup with a
 * category icon, a title and an "achieved / total" counter. Groups never report children, so the
 * child callbacks do nothing. A row whose two counts match shows the success image. Any other row
 * shows a loading spinner until selectAll sets allSelected, after which every unfinished row shows
 * the fail image. allSelected is never reset in this class, so that switch works only one way for
 * the adapter's lifetime.
 */
package app.keymove2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keymove.choice.KeyMoveChoiceFragment
import app.resource5.DrawableIds
import app.resource5.ResourceLayouts
import app.resource5.StringIds
import app.resource5.ViewIds
import app.resources.AppContext
import app.ui.base.ExpandableAdapter
import com.coui.appcompat.progressbar.COUILoadingView
import java.util.Locale

class GroupMoveAdapter : ExpandableAdapter() {
    private var groupItems: ArrayList<KeyMoveChoiceFragment.ItemMovingGroup>? = null
    /**
     * Becomes true only through selectAll; from then on bind treats every row whose counts differ
     * as failed.
     */
    private var allSelected: Boolean = false

    override fun getGroupCount(): Int = groupItems?.size ?: 0

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceLayouts.key_move_moving_group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindGroupViewHolder(
        groupPosition: Int,
        isExpand: Boolean,
        holder: RecyclerView.ViewHolder?
    ) {
        (holder as GroupViewHolder).bind(groupPosition)
    }

    override fun onBindChildViewHolder(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        holder: RecyclerView.ViewHolder?
    ) {
        // do nothing
    }

    override fun getChildCount(groupPosition: Int): Int {
        // do nothing
        return 0
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        // do nothing
        return null
    }

    /**
     * Returns null only before setGroupItems; an out-of-range index throws from ArrayList.get.
     */
    fun getGroupItem(groupPosition: Int): KeyMoveChoiceFragment.ItemMovingGroup? {
        return groupItems?.get(groupPosition)
    }

    /**
     * Rebinds every row, so rows still in progress switch from the spinner to the fail image.
     */
    fun selectAll() {
        allSelected = true
        notifyDataSetChanged()
    }

    /**
     * Stores the list by reference and redraws, so count updates made to the caller's items appear
     * at the next notify.
     */
    fun setGroupItems(list: ArrayList<KeyMoveChoiceFragment.ItemMovingGroup>) {
        this.groupItems = list
        notifyDataSetChanged()
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context: Context = AppContext.getContext()
        private val iconView: ImageView = itemView.findViewById(ViewIds.group_file_icon)
        private val nameView: TextView = itemView.findViewById(ViewIds.group_file_name)
        private val detailView: TextView = itemView.findViewById(ViewIds.group_file_detail)
        private val loadingView: COUILoadingView = itemView.findViewById(ViewIds.loading_view)
        private val resultImage: ImageView = itemView.findViewById(ViewIds.result_image)

        fun bind(position: Int) {
            val groupItem = getGroupItem(position) ?: return
            setIcon(groupItem)
            nameView.text = groupItem.mTitle

            val achieveCount = groupItem.achieveCount
            val totalCount = groupItem.totalCount
            // Both counts are formatted with the default locale so their digits follow the user's
            // locale; for example, 3 and 10 give "3 / 10".
            val achieveText =
                String.format(Locale.getDefault(), "%d", achieveCount)
            val totalText =
                String.format(Locale.getDefault(), "%d", totalCount)
            detailView.text = "$achieveText / $totalText"

            nameView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            detailView.visibility = View.VISIBLE
            // Equal counts mean the whole group has moved, and 0 / 0 also counts as success. For
            // example, 10 / 10 shows success, and 7 / 10 keeps spinning, or shows fail once
            // allSelected is true.
            if (achieveCount == totalCount) {
                // move success
                loadingView.visibility = View.GONE
                resultImage.setImageResource(DrawableIds.success_result)
                resultImage.visibility = View.VISIBLE
            } else {
                // Both views are reset on every bind, because a recycled holder may still show the
                // previous row's result image or spinner.
                loadingView.visibility = View.VISIBLE
                resultImage.visibility = View.GONE
                if (allSelected) {
                    // move fail
                    loadingView.visibility = View.GONE
                    resultImage.setImageResource(DrawableIds.fail_result)
                    resultImage.visibility = View.VISIBLE
                }
            }

        }

        fun setIcon(model: KeyMoveChoiceFragment.ItemMovingGroup) {
            // Matches the title against the same five localized category names as the selection
            // list; an unmatched title keeps the recycled view's previous icon.
            when (model.mTitle) {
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

}
