package app.newfolder

import androidx.lifecycle.LifecycleOwner
import app.flags.MediaScanner
import app.selection2.BaseFileBean
import fileaction.FileActionBase
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Makes a folder inside parent under the name typed in NewFolderObserverBase's dialog. Code 0
 * asks for a name (the payload takes the answer, null for cancel); 3 and 6 refuse an empty or a
 * taken name and the dialog stays; -1000 carries the new folder's path.
 */
class NewFolderAction(lifecycle: LifecycleOwner, private val parent: BaseFileBean) :
    FileActionBase<NewFolderObserverBase>(lifecycle) {
    private val answers = LinkedBlockingQueue<String>()

    override fun computeFlag(): Boolean {
        notifyObserver(0, { name: String? -> if (name == null) cancel() else answers.put(name) })
        while (!isCancelled) {
            val name = answers.poll(200, TimeUnit.MILLISECONDS)?.trim() ?: continue
            val folder = File(parent.data, name)
            when {
                name.isEmpty() -> notifyObserver(3)
                folder.exists() -> notifyObserver(6)
                else -> {
                    val made = folder.mkdirs()
                    if (made) MediaScanner.scanPath(folder.absolutePath, "_new_folder")
                    notifyObserver(if (made) -1000 else -1001, folder.absolutePath)
                    return made
                }
            }
        }
        return false
    }
}
