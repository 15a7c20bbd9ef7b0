package filecheck

import android.content.Context
import android.widget.Toast
import com.oneplus.filemanager.R

/**
 * Receives the end of a FileCheckTask. The base tells the user when the folder could not be made.
 */
open class BaseResultCallback(private val context: Context) {
    open fun onResult(success: Boolean, result: Any?) {
        if (!success) {
            Toast.makeText(context, R.string.toast_file_name_empty, Toast.LENGTH_SHORT).show()
        }
    }
}
