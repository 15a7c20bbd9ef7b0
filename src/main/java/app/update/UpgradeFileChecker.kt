/*
 * Decides whether a file picked by the user is an OTA package and, if so, hands it to
 * UpgradeDialogHelper.prepareUpdate. The suspend function first checks platform support off the
 * main thread, then scans the file's path with UpgradeVersionCheck on the IO dispatcher under a
 * one-second timeout. In encrypted-only mode only files with an .ozip extension are scanned. The
 * result is true only when a scan yields package info and the dialog flow has been started;
 * timeouts, missing paths and empty scans yield false.
 */
package app.update

import android.app.Activity
import android.text.TextUtils
import app.flags.FeatureFlags
import app.flags.PropertyCompat
import app.selection2.BaseFileBean
import app.util2.FileLogger
import com.velvatra.common.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.apache.commons.io.FilenameUtils
import java.util.Locale

object UpgradeFileChecker {

    suspend fun checkOzipFile(activity: Activity, fileBean: BaseFileBean): Boolean {
        // The support check runs on the IO dispatcher; an unsupported device returns false before
        // the path is read.
        val isUnsupported = withContext(Dispatchers.IO) {
            !PropertyCompat.isSupported()
        }
        if (isUnsupported) {
            return false
        }
        val isSecureMode = FeatureFlags.isEncryptedPackageOnly()
        var otaPackageInfo: OtaPackageInfo? = null
        if (isSecureMode) {
            // Only .ozip packages are accepted in this mode
            val path = fileBean.data ?: return false
            val extension = FilenameUtils.getExtension(path)
            // The extension comparison ignores case through Locale.ROOT, so a.OZIP passes while
            // a.zip or a name with no extension returns false.
            if (TextUtils.isEmpty(extension) || extension.lowercase(Locale.ROOT) != "ozip") {
                return false
            }
            try {
                // A scan taking longer than 1000 ms throws TimeoutCancellationException, which is
                // caught, logged and turned into false.
                withTimeout(1000) {
                    withContext(Dispatchers.IO) {
                        otaPackageInfo = UpgradeVersionCheck(isSecureMode).scanPackage(path)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                FileLogger.debugWithTag("BaseFileBean", "checkExist timeout")
                return false
            }
            if (otaPackageInfo != null) {
                UpgradeDialogHelper.prepareUpdate(activity, null, path, otaPackageInfo!!)
                return true
            }
            // The flag is read again here; the path is rescanned with secure mode off only if this
            // read reports false.
            if (FeatureFlags.isEncryptedPackageOnly()) {
                return false
            }
            // Retry the scan without secure mode
            var fallbackPackageInfo: OtaPackageInfo? = null
            try {
                withTimeout(1000) {
                    withContext(Dispatchers.IO) {
                        fallbackPackageInfo = UpgradeVersionCheck(false).scanPackage(path)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                FileLogger.debugWithTag("BaseFileBean", "checkExist timeout")
                return false
            }
            if (fallbackPackageInfo != null) {
                UpgradeDialogHelper.prepareUpdate(activity, null, path, fallbackPackageInfo!!)
                return true
            }
            return false
        } else {
            // Outside secure mode the file is scanned whatever its extension, with
            // UpgradeVersionCheck built with false.
            val path = fileBean.data ?: return false
            try {
                withTimeout(1000) {
                    withContext(Dispatchers.IO) {
                        otaPackageInfo = UpgradeVersionCheck(isSecureMode).scanPackage(path)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                FileLogger.debugWithTag("BaseFileBean", "checkExist timeout")
                return false
            }
            if (otaPackageInfo != null) {
                UpgradeDialogHelper.prepareUpdate(activity, null, path, otaPackageInfo!!)
                return true
            }
            return false
        }
    }

}
