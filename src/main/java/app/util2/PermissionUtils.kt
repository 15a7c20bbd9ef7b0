/*
 * Checks and requests storage and installed-apps permissions, and opens permission settings or a
 * privacy statement screen from an Activity. Checks return Booleans, and launchers return true
 * once an intent or request has been issued, not once access is granted. Results of launched
 * screens come back through the Activity, with request code 9090 used for storage and settings and
 * 9092 for installed apps. Most failures are logged with the "PermissionUtils" tag and turned into
 * false or silently dropped.
 */
package app.util2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import com.velvatra.common.utils.AppUtils
import com.velvatra.common.utils.CommonUtils
import app.flags.FeatureFlags
import app.privacy.PrivacyPolicyOpener
import app.resources.AppContext
import app.resources.StringIds

object PermissionUtils {

    fun shouldShowBootRegDisable(activity: Activity?): Boolean {
        return AppUtils.INSTANCE.isAppEnabled(activity, "com.coloros.bootreg", StringIds.boot_wizard_disable_message);
    }

    fun isInstalledAppsPermissionDeclared(): Boolean {
        try {
            // getPermissionInfo throws NameNotFoundException when the device defines no such
            // permission, so a non-null result means it is declared.
            return AppContext.getAppContext().getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0) != null;
        } catch (e : PackageManager.NameNotFoundException ) {
            FileLogger.debugWithTag("PermissionUtils", "permission GET_INSTALLED_APPS not find");
            return false;
        }
    }

    fun hasInstalledAppsPermission(): Boolean {
        // Order matters: the overseas flag short-circuits to true, an undeclared permission counts
        // as granted, and only then is the runtime grant checked.
        return FeatureFlags.isOverseasRegion() || !isInstalledAppsPermissionDeclared() || AppContext.getAppContext().checkSelfPermission("com.android.permission.GET_INSTALLED_APPS") == PackageManager.PERMISSION_GRANTED;
    }

    fun hasStoragePermission(): Boolean {
        try {
            val context = AppContext.getAppContext();
            if (StorageFeature.isAndroidROrLater()) {
                val appOpsManager = context.getSystemService("appops") as AppOpsManager;
                // noteOpNoThrow returns an AppOpsManager mode instead of throwing when the op is
                // refused.
                return when (appOpsManager.noteOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName(), null, null)) {
                    // Default mode: the runtime permission decides
                    3 -> context.checkPermission("android.permission.MANAGE_EXTERNAL_STORAGE", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                    // MODE_ALLOWED grants access regardless of the runtime permission; modes such
                    // as ignored or errored fall to false.
                    0 -> true;
                    else -> false;
                }
            } else {
                // Before Android R, write access to external storage stands for storage
                // permission.
                return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            }
        } catch (e : Exception ) {
            FileLogger.errorWithTag("PermissionUtils", "Failed to check storage permission: ${e.message}");
            // Any exception, including a failed service cast, reports no permission.
            return false;
        }
    }

    fun openPermissionSettings(activity: Activity): Boolean {
        try {
            val intent = Intent();
            if (StorageFeature.isAndroidROrLater()) {
                // On R or later the result comes from requestStoragePermission.
                return requestStoragePermission(activity);
            } else {
                if (FeatureFlags.isOverseasRegion()) {
                    intent.action = "android.intent.action.MANAGE_APP_PERMISSIONS";
                    intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                } else {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                }
                // Request code 9090 is the same one requestStoragePermission uses for its runtime
                // request before R.
                activity.startActivityForResult(intent, 9090);
                return true;
            }
        } catch (e : Exception ) {
            FileLogger.errorWithTag("PermissionUtils", "Failed to openPermissionSetting: ${e.message}");
            return false;
        }
    }

    fun showPrivacyStatement(activity: Activity) {
        // Repeated fast taps are ignored.
        if (CommonUtils.isClickTooFast()) {
            return;
        } else {
            // Only OnePlus devices try the privacy policy opener; elsewhere null, which counts as
            // not opened.
            val privacyPolicyOpened = when (AppUtils.INSTANCE.isOnePlus()) {
                true -> PrivacyPolicyOpener.INSTANCE.openPrivacyPolicy(activity);
                false -> null;
            };
            if (privacyPolicyOpened != true) {
                // The boot registration statement page is the fallback, used only when
                // shouldShowBootRegDisable is true.
                if (!shouldShowBootRegDisable(activity)) {
                    return;
                } else {
                    try {
                        val intent = Intent("com.coloros.bootreg.activity.statementpage");
                        intent.putExtra("statement_intent_flag", 2);
                        if (StorageFeature.isAndroidROrLater()) {
                            // On R or later the intent is limited to the bootreg package.
                            intent.setPackage("com.coloros.bootreg");
                        }
                        activity.startActivity(intent);
                    } catch (e : Exception ) {
                        // Launch failures are logged and not reported to the caller.
                        FileLogger.errorWithTag("PermissionUtils", "Failed to open privacy page: ${e.message}");
                    }
                }
            } else {
                return;
            }
        }
    }

    fun requestInstalledAppsPermission(activity: Activity): Boolean {
        if (StorageFeature.isAndroidROrLater()) {
            // true means the request was sent, not that it was granted.
            activity.requestPermissions(arrayOf("com.android.permission.GET_INSTALLED_APPS"), 9092);
            return true;
        } else {
            // Before R nothing is requested.
            return false;
        }
    }

    fun requestStoragePermission(activity: Activity): Boolean {
        try {
            if (StorageFeature.isAndroidROrLater()) {
                // Opens the system all-files access screen for this package, limited to the
                // settings package.
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.setPackage("com.android.settings");
                activity.startActivity(intent);
            } else {
                // Before R a runtime request is made instead, with code 9090.
                activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 9090);
            }
            // true means a screen or request was launched, not that access was granted.
            return true;
        } catch (e : Exception ) {
            FileLogger.errorWithTag("PermissionUtils", "Failed to requestStoragePermission: ${e.message}");
            return false;
        }
    }
}
