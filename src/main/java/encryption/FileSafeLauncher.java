/*
 * Launches an activity in a fixed external package through an action intent and applies an enter
 * and exit transition from AnimRes. It also hands out a new EncryptControllerR for each call,
 * built from the given activity.
 */
package encryption;

import android.app.Activity;
import android.content.Intent;

import app.util2.FileLogger;
import app.util2.PackageUtils;

import com.coloros.encryption.EncryptControllerR;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;

import action.ActionMethod;

public final class FileSafeLauncher {
    public static final FileSafeLauncher INSTANCE = new FileSafeLauncher();

    @ActionMethod("ACTION_JUMP_TO_ENCRYPT")
    public static final boolean jumpToEncrypt(Activity activity) {
        // Stays true unless any step inside the try throws an Exception, which is logged and
        // reported as false instead of propagating.
        boolean success = true;
        try {
            Intent intent = new Intent();
            intent.setAction("com.coloros.filemanager.FILE_SAFE");
            intent.putExtra("package_name_key", PackageUtils.getAppPackageName());
            intent.putExtra("from_external_app", true);
            // Setting the package makes the intent explicit, so only a matching activity in that
            // one app can receive the action.
            intent.setPackage("com.coloros.encryption");
            activity.startActivity(intent);
            // Must come right after startActivity for the enter and exit animations to apply to
            // this transition.
            activity.overridePendingTransition(AnimRes.app_push_up_enter, AnimRes.app_zoom_fade_exit);
            FileLogger.infoWithTag("EncryptFactorUtils", "startFileSafeActivity R");
        } catch (Exception e) {
            FileLogger.warnWithTag("EncryptFactorUtils", "startFileSafeActivity R" + e.getMessage());
            success = false;
        }
        return success;
    }

    @ActionMethod("ACTION_GET_ENCRYPT_CONTROLLER")
    public static final FileEncryptController getEncryptController(BaseVMActivity activity) {
        return new EncryptControllerR(activity);
    }

}
