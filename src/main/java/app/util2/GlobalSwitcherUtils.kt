/*
 * Reads a cloud-support flag through CloudDriveHelper. It blocks the calling thread for at most
 * 500 ms and falls back to a caller-supplied default on a timeout or on any exception.
 */
package app.util2

import app.cloud.CloudDriveHelper
import app.resources.AppContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object GlobalSwitcherUtils {

    /**
     * 获取云开关状态
     * @return true 云開關開啟 false 云開關關閉
     */
    fun getCloudSwitchStatus(defaultValue: Boolean = false): Boolean {
        var status = defaultValue
        try {
            runBlocking {
                // If the check takes longer than 500 ms, withTimeout throws a
                // TimeoutCancellationException, which is an Exception. The catch below takes it,
                // so the result becomes defaultValue.
                withTimeout(500) {
                    status = CloudDriveHelper.isCloudSupported(AppContext.context)
                }
            }
        } catch (e: Exception) {
            FileLogger.errorWithTag("GlobalSwitcherUtils", "getCloudSwitchStatus error: $e")
            status = defaultValue
        }
        FileLogger.debugWithTag("GlobalSwitcherUtils", "getCloudSwitchStatus status: $status")
        return status
    }

    val isCloudSwitchEnabled: Boolean
        /**
         * 是否开启了云开关
         */
        get() = getCloudSwitchStatus(false)
}
