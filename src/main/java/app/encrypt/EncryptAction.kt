/*
 * computeFlag blocks the calling thread until the remote service calls back, which turns the
 * asynchronous callback into a boolean result. It first reports -2000 to open the dialog, then
 * -2001 with a percentage for each progress update, and at the end -1000 or -1001 with the number
 * of paths.
 */
package app.encrypt

import androidx.lifecycle.LifecycleOwner
import app.selection2.BaseFileBean
import com.velvatra.common.controller.FileEncryptController
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import java.util.concurrent.CountDownLatch

/**
 * Hands the selected paths to the private-safe app's service, which moves them into the safe,
 * and waits for its finish or error callback.
 */
class EncryptAction(
    lifecycle: LifecycleOwner,
    private val service: FileEncryptController.RemoteService,
    files: List<BaseFileBean>
) : FileActionBase<EncryptObserver>(lifecycle) {
    private val paths = files.mapNotNull { it.data }
    /**
     * This uses the same null filter as paths, so types[i] always belongs to paths[i].
     */
    private val types = files.filter { it.data != null }.map { it.localType }.toIntArray()

    override fun computeFlag(): Boolean {
        val done = CountDownLatch(1)
        var success = false
        notifyObserver(-2000, BaseFileActionObserver.ProgressDialogBean(null, false, 0), 0L)
        service.processFiles(paths, types, false, object : FileEncryptController.ProgressCallback {
            override fun onProgress(total: Int, current: Int) {
                // The guard on total avoids a division by zero; for example, 3 of 4 reports 75.
                if (total > 0) notifyObserver(-2001, current * 100 / total)
            }

            override fun onFinish() {
                success = true
                done.countDown()
            }

            override fun onError(status: Int) = done.countDown()
        })
        // This waits with no timeout, so the thread stays blocked if neither onFinish nor onError
        // is ever called.
        done.await()
        notifyObserver(if (success) -1000 else -1001, paths.size)
        return success
    }
}
