/*
 * Runs a recycle-bin file job as an AsyncTask and relays its life cycle to an optional Listener.
 * The listener gets onStart before the background work, onProgress with the first published value,
 * and onFinish with the subclass's buildParams() result. After onFinish the listener is dropped.
 * onDestroy clears the weak target and releases the listener, and recordDuration reports elapsed
 * whole days to statistics.
 */
package com.velvatra.recyclebin.operation

import android.net.Uri
import android.os.AsyncTask
import app.resources.AppContext
import app.selection2.BaseFileBean
import com.velvatra.common.controller.BaseLifeController
import com.velvatra.common.utils.CommonUtils
import app.operation.ui.OperationListener
import app.util2.FileLogger
import app.util2.StatisticsUtils
import java.lang.ref.WeakReference

abstract class BaseOperation<WeakTarget>(target: WeakTarget, listener: Listener?) :
    AsyncTask<Void, Int, BaseOperation.OperationResult>(), BaseLifeController {

    companion object {
        fun recordDuration(category: Int, startTime: Long) {
            val costTime = (System.currentTimeMillis() - startTime).toDouble()
            // Rounds up to whole days, so an elapsed time of 36 hours (1.5 days) reports 2. Any
            // positive duration reports at least 1.
            val costDays = Math.ceil(costTime / (24 * 60 * 60 * 1000)).toLong()
            FileLogger.verboseWithTag(
                "BaseOperation",
                "duration = " + (costTime / (24 * 60 * 60 * 1000)) + " saveDays = " + costDays
            )
            // A zero or negative span, such as after a clock change, is only logged and never
            // reported.
            if (costTime > 0) {
                StatisticsUtils.reportRecycleBinSavedDate(
                    AppContext.getAppContext(),
                    category,
                    costDays
                )
            } else FileLogger.debugWithTag("BaseOperation", "statisticsDurationDate nagitive value")
        }
    }

    interface Listener {
        fun onProgress(progress: Int?): Unit

        fun onStart(): Unit

        fun onFinish(params: OperationItems?, result: OperationResult)
    }

    open class OperationItems(
        val uris: java.util.ArrayList<Uri>?,
        val paths: ArrayList<String>?,
        val files: ArrayList<BaseFileBean>?
    )

    open class OperationResult(val totalCount: Int, val failedCount: Int, val statusCode: Int) {
        override fun toString(): String {
            return "[mTotalCount: $totalCount,  mFailedCount: $failedCount" + ", " +
                    "mStatusCode: $statusCode]"
        }
    }

    var listener: Listener? = listener
    val targetRef: WeakReference<WeakTarget> = WeakReference(target)

    public abstract fun buildParams(): OperationItems?

    @Override
    override fun onDestroy() {
        targetRef.clear()
        // An OperationListener gets release() before the reference is dropped, so it can free its
        // own resources.
        if (listener is OperationListener) (listener as OperationListener).release()
        listener = null
    }

    @Override
    override fun onPreExecute() {
        super.onPreExecute()
        listener?.onStart()
        CommonUtils.setEnabled(true)
    }

    override fun onProgressUpdate(vararg integers: Int?) {
        super.onProgressUpdate(*integers)
        // Only the first value of the vararg is passed on, because subclasses publish a single
        // percentage.
        listener?.onProgress(integers[0])
    }

    override fun onPostExecute(result: OperationResult) {
        // buildParams() is called here on the main thread, after the background work. The listener
        // is then cleared, so onFinish fires at most once per task.
        listener?.onFinish(this.buildParams(), result)
        this.listener = null
        CommonUtils.setEnabled(false)
    }
}
