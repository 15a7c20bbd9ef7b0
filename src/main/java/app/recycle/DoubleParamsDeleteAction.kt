/*
 * Batches content-provider deletes on two kinds of condition. addParams queues one value for an IN
 * match on column and one for a LIKE match on secondColumn, grows a matching SQL fragment for
 * each, and hands both values to the DualBuffer base through add3. When the base flushes,
 * flushFirst and flushSecond each send one delete against uri, using their fragment as the
 * selection and their queued values as its arguments. Each then resets its fragment and list
 * together, so the next batch starts empty.
 */
package app.recycle

import android.content.ContentResolver
import android.net.Uri
import app.buffer.DualBuffer
import app.resources.AppContext
import app.resources.RecycleStore.RecycleUris
import app.util2.FileLogger

/** @Desc 删除操作批量 */
class DoubleParamsDeleteAction @JvmOverloads constructor(
    private val uri: Uri = RecycleUris.instance.internalFileUri,
    private val column: String,
    private val secondColumn: String,
) : DualBuffer<String, String>(BATCH_SIZE, FLUSH_DELAY) {

    companion object {
        private const val TAG = "DoubleParamsDeleteAction"
        private const val BATCH_SIZE = 100
        private const val FLUSH_DELAY = 1
    }

    /**
     * The resolver is fetched on first use, not when the action is built.
     */
    private val contentResolver: ContentResolver by lazy { AppContext.getContext().contentResolver }

    /**
     * The IN placeholder list is built here, one "?" per non-empty inValue, and flushFirst binds
     * firstList against it.
     */
    private val placeholders = StringBuilder()

    private val likeClauses = StringBuilder()

    /**
     * With three queued values the selection reads "column IN (?,?,?)". A failed delete is only
     * logged, and the finally block still drops the batch and its placeholders.
     */
    override fun flushFirst() {
        val size = firstList.size
        if (size <= 0) {
            return
        }

        try {
            val params = firstList.toTypedArray()
            val numRows = contentResolver.delete(uri, "$column IN ($placeholders)", params)
            FileLogger.debugWithTag(TAG, "flush size: $size numrows: $numRows")
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "flush Failed $e")
        } finally {
            placeholders.setLength(0)
            firstList.clear()
        }
    }

    override fun flushSecond() {
        val size = secondList.size
        if (size <= 0) {
            return
        }

        try {
            val params = secondList.toTypedArray()
            // For two queued values the selection is " (secondColumn LIKE  ?  OR secondColumn LIKE
            // ? )", with one clause per queued argument, joined by OR.
            val numRows = contentResolver.delete(uri, " ($likeClauses)", params)
            FileLogger.debugWithTag(TAG, "flush size: $size numrows: $numRows")
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "flush Failed $e")
        } finally {
            likeClauses.setLength(0)
            secondList.clear()
        }
    }

    /**
     * 添加删除参数
     * @param inValue IN 条件的参数
     * @param likeValue LIKE 条件的参数
     */
    fun addParams(inValue: String?, likeValue: String?) {
        // A null or empty value adds no placeholder or clause, but both values still reach add3
        // below.
        if (!inValue.isNullOrEmpty()) {
            if (placeholders.isNotEmpty()) {
                placeholders.append(",")
            }
            placeholders.append("?")
        }

        if (!likeValue.isNullOrEmpty()) {
            if (likeClauses.isNotEmpty()) {
                likeClauses.append(" OR ")
            }
            likeClauses.append(secondColumn)
                .append(" LIKE ")
                .append(" ? ")
        }
        add3(inValue, likeValue)
    }
}
