package app.recyclebin

import android.content.ContentResolver
import android.net.Uri
import app.flags.MediaScanner
import app.util2.FileLogger

/**
 * Bulk-delete action. Accumulates media rows identified by [mColumnName] and
 * issues a single `DELETE … WHERE mColumnName IN (…)` per batch.
 */
class DeleteAction(
    private val mResolver: ContentResolver,
    uri: Uri,
    private val mColumnName: String,
    capacity: Int = 50
) : UriOperation(uri, capacity) {
    private val _sql = StringBuilder()


    override fun flush() {
        val size = items.size
        // An empty batch sends no query, since "IN ()" is not valid SQL.
        if (size <= 0) return

        try {
            val numRows = mResolver.delete(uri, "$mColumnName IN ($_sql)", items.toTypedArray())
            FileLogger.debugWithTag(TAG,"flush size: $size numrows: $numRows")
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG,"flush Failed $e")
        }finally {
            // Reset in finally so placeholders never carry over into the next batch.
            _sql.setLength(0)
            _sql.clear()
            // 含目录时需要通知 MediaScanner 重新扫描
            if(isReady) {
                FileLogger.debugWithTag(TAG,"has dir , send media scan")
                // Runs before items is cleared because it scans the same list.
                MediaScanner.scanPaths(ArrayList(items),"_recycle_delete")
            }
            items.clear()
        }

    }
    override fun add2(pending: String) {
        if (pending.isNotEmpty()) {
            if (_sql.isNotEmpty()) {
                _sql.append(",")
            }
            _sql.append("?")
        }
        super.add2(pending)
    }

    companion object {
        private const val TAG = "DeleteAction"
    }
}
