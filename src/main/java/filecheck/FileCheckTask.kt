package filecheck

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.oneplus.filemanager.R
import mediafile.PathFileWrapper
import java.io.File

/**
 * Asks for a folder name and makes that folder inside the given one; the callback gets the
 * outcome and, on success, the new folder's path.
 */
class FileCheckTask(private val activity: Activity, private val parent: PathFileWrapper) {
    fun start(callback: BaseResultCallback) {
        val input = EditText(activity).apply { setHint(R.string.enter_folder_name) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.menu_new_folder)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                val folder = File(parent.data ?: "", name)
                val made = name.isNotEmpty() && !name.contains(File.separatorChar) && folder.mkdir()
                callback.onResult(made, if (made) folder.absolutePath else null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
