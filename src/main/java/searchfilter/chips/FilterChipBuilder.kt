/*
 * Builds a search filter panel by inflating layout resources into root. Titles, single chips and
 * chip groups are appended in call order, so the order of addTitle, addChip and addChipGroup calls
 * sets the order on screen. Each inflate passes root as parent without attaching; the code then
 * sets text and margins and adds the view itself. Chips made by addChipGroup are also collected in
 * chips for later use, but addChip does not add to that list.
 */
package searchfilter.chips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import app.drawable.DimenResIds
import app.drawable.LayoutResIds
import app.resources.AppContext
import app.media2.DisplayUtil
import com.coui.appcompat.chip.COUIChip
import com.google.android.material.chip.ChipGroup
import filter.FilterItem

class FilterChipBuilder(
    private val root: ViewGroup,
    @LayoutRes private val titleLayoutRes: Int = LayoutResIds.search_filter_title,
    @LayoutRes private val groupLayoutRes: Int = LayoutResIds.search_filter_group,
    @LayoutRes private val itemLayoutRes: Int = LayoutResIds.search_filter_item,
) {

    /**
     * This list grows with every addChipGroup call and is never cleared here.
     */
    val chips = mutableListOf<COUIChip>()

    /**
     * This replaces the top margin rather than adding to it, converting the dimension resource to
     * pixels. A null view or a null resource leaves the view unchanged.
     */
    fun applyTopMargin(view: View?, @DimenRes topMargin: Int?) {
        if (view == null || topMargin == null) return
        val params = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val baseMargin = AppContext.getContext().resources.getDimensionPixelOffset(topMargin)
            this.topMargin = baseMargin
        }
        view.layoutParams = params
    }

    fun addChipGroup(items: List<FilterItem>?, onBind: ((COUIChip, FilterItem) -> Unit)?) {
        val inflater = LayoutInflater.from(root.context)
        val groupView = inflater.inflate(groupLayoutRes, root, false)
        val chipGroup = groupView as? ChipGroup

        items?.forEach { item ->
            val chipView = inflater.inflate(itemLayoutRes, root, false)
            // Inflated items that are not a COUIChip are skipped and are added neither to the
            // group nor to chips.
            val chip = chipView as? COUIChip ?: return@forEach
            chip.text = item.desc
            DisplayUtil.setSuitableTextSize(chip.context, chip, 4)
            // onBind runs after the text and text size are set, so it can change either before the
            // chip joins its group.
            onBind?.invoke(chip, item)
            chipGroup?.addView(chip)
            chips.add(chip)
        }

        applyTopMargin(chipGroup, DimenResIds.dimen_8dp)
        root.addView(chipGroup)
    }

    fun addChip(msg: String, onBind: ((COUIChip) -> Unit)?) {
        val inflater = LayoutInflater.from(root.context)
        val view = inflater.inflate(itemLayoutRes, root, false) as COUIChip
        view.text = msg
        onBind?.invoke(view)
        root.addView(view)
    }

    /**
     * By default a title gets the dimen_16dp resource as its top margin. Passing null keeps the
     * margin from the layout.
     */
    fun addTitle(title: String, @DimenRes topMargin: Int? = DimenResIds.dimen_16dp) {
        val inflater = LayoutInflater.from(root.context)
        val titleView = inflater.inflate(titleLayoutRes, root, false) as TextView
        titleView.text = title
        applyTopMargin(titleView, topMargin)
        root.addView(titleView)
    }

}
