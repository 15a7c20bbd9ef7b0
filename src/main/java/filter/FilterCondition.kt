/*
 * Builds a filter category whose selectable items are picked by a bitmask. populate uses the
 * condition's id to choose one of the add*Items methods, each pairing fixed bit values with
 * display strings from app resources, or with installed-app entries, and sending every pair
 * through addItem, which keeps only those whose bit passes the mask. Equality and hashing use id
 * and desc only, never items.
 */
package filter

import app.R
import app.resources.AppContext as MyApplication
import java.io.Serializable
import superapp.SuperAppHelper

class FilterCondition(val id: Int, val desc: String) : Serializable {
    val type: Int get() = id
    var items: List<FilterItem>? = null
        private set

    // The item is added only when its bit is set in the mask, or when the mask is -1 (everything)
    fun addItem(mask: Int, id: Int, desc: String, packageName: String? = null) {
        // Kotlin binds the infix and tighter than >, so this tests (mask and id) > 0; with mask 5
        // (bits 1 and 4), id 4 gives 4 and is kept, while id 2 gives 0 and is skipped.
        if (mask == -1 || mask and id > 0) {
            // The list is created on the first accepted item, so items stays null when no bit
            // matches.
            if (items == null) {
                items = ArrayList()
            }
            (items as MutableList<FilterItem>).add(FilterItem(id, this, desc, packageName))
        }
    }

    fun populate(mask: Int): FilterCondition {
        // Any id outside 1 to 7 adds nothing, and this is returned either way so the call can be
        // chained.
        when (id) {
            1 -> addTimeItems(mask)
            2 -> addInstalledAppItems(mask)
            3 -> addImageItems(mask)
            4 -> addVideoItems(mask)
            5 -> addAudioItems(mask)
            6 -> addDocItems(mask)
            7 -> addCompressItems(mask)
        }
        return this
    }

    fun addAudioItems(mask: Int) {
        // Bit j pairs with entry j of the resource array, so that array needs at least five
        // entries.
        val ids = intArrayOf(1, 2, 4, 8, 16)
        val extArray = MyApplication.sAppContext.resources.getStringArray(R.array.search_filter_audio_ext)
        val size = 5
        for (j in 0 until size) {
            addItem(mask, ids[j], extArray[j])
        }
    }

    fun addCompressItems(mask: Int) {
        val ids = intArrayOf(1, 2, 4, 8)
        val extArray = MyApplication.sAppContext.resources.getStringArray(R.array.search_filter_compress_ext)
        val size = 4
        for (j in 0 until size) {
            addItem(mask, ids[j], extArray[j])
        }
    }

    fun addDocItems(mask: Int) {
        // Bit values follow the order of the search_filter_doc_ext array
        val ids = intArrayOf(4, 2, 8, 1, 16)
        val extArray = MyApplication.sAppContext.resources.getStringArray(R.array.search_filter_doc_ext)
        val size = 5
        for (j in 0 until size) {
            addItem(mask, ids[j], extArray[j])
        }
    }

    fun addInstalledAppItems(mask: Int) {
        // Each category item's type is used as its bit, and its packageName is kept on the
        // FilterItem.
        for (item in SuperAppHelper.getCategoryItems(MyApplication.sAppContext)) {
            addItem(mask, item.type, item.title, item.packageName)
        }
    }

    fun addImageItems(mask: Int) {
        val ids = intArrayOf(1, 2, 4, 8, 16)
        val extArray = MyApplication.sAppContext.resources.getStringArray(R.array.search_filter_img_ext)
        val size = 5
        for (j in 0 until size) {
            addItem(mask, ids[j], extArray[j])
        }
    }

    fun addTimeItems(mask: Int) {
        // Bits 1, 2, 4 and 8 map in order to today, 3 days, 7 days and 30 days.
        val ids = intArrayOf(1, 2, 4, 8)
        val descs = arrayOf(
            MyApplication.sAppContext.getString(R.string.string_today),
            MyApplication.sAppContext.getString(R.string.within_3_days),
            MyApplication.sAppContext.getString(R.string.within_7_days),
            MyApplication.sAppContext.getString(R.string.within_30_days)
        )
        val size = 4
        for (j in 0 until size) {
            addItem(mask, ids[j], descs[j])
        }
    }

    fun addVideoItems(mask: Int) {
        val ids = intArrayOf(1, 2, 4, 8, 16)
        val extArray = MyApplication.sAppContext.resources.getStringArray(R.array.search_filter_video_ext)
        val size = 5
        for (j in 0 until size) {
            addItem(mask, ids[j], extArray[j])
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FilterCondition) return false

        // Two conditions with equal id and desc are equal even when their items differ.
        if (id != other.id) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterCondition(id=$id, desc=$desc)"
    }
}
