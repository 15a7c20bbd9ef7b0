/*
 * Chooses how the file safe is opened and which FileEncryptController is built, based on
 * EncryptSupport. On the S path it starts an explicit intent or constructs EncryptControllerS
 * directly. Otherwise it first asks EncryptStitchBridge and falls back to the same intent or
 * controller when the bridge returns false or null. All the logic sits in the Helper exposed as
 * Companion.
 */
package encrypt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;
import com.oplus.encrypt.new_.EncryptControllerS;

public final class FileEncryptControllers {
    public static final FileEncryptControllers.Helper Companion = new Helper();
    
    public FileEncryptControllers() {
        super();
    }
    
    public static final class Helper {
        
        public Helper() {
            super();
        }
        
        /**
         * Any exception from building or starting the intent, such as no activity matching the
         * action in that package, is logged and swallowed, so callers get no sign of failure.
         */
        public final void startFileSafeActivity(Activity activity) {
            try {
                Intent intent = new Intent();
                intent.setAction("com.oplus.filemanager.FILE_SAFE");
                intent.putExtra("package_name_key", app.util2.PackageUtils.getAppPackageName());
                intent.putExtra("from_external_app", true);
                // setPackage limits resolution to the single package named here.
                intent.setPackage("com.oplus.encryption");
                activity.startActivity(intent);
                // Called right after startActivity so the transition applies to this launch; both
                // ids are the blank finals in AnimRes.
                activity.overridePendingTransition(AnimRes.app_push_up_enter, AnimRes.app_zoom_fade_exit);
                Log.i("FileEncryptController", "startFileSafeActivity S");
            } catch (Exception e) {
                Log.w("FileEncryptController", "startFileSafeActivity S " + e.getMessage());
            }
        }
        
        /**
         * Never returns null, because a null from the bridge is replaced with EncryptControllerS,
         * the same class the S path builds.
         */
        public final FileEncryptController create2(BaseVMActivity activity) {
            FileEncryptController controller;
            if (EncryptSupport.INSTANCE.isSupported()) {
                Log.d("FileEncryptController", "create() EncryptControllerS");
                controller = new EncryptControllerS(activity);
            } else {
                Log.d("FileEncryptController", "create() EncryptControllerR");
                controller = EncryptStitchBridge.INSTANCE.createController(activity);
                if (controller == null) {
                    controller = new EncryptControllerS(activity);
                }
            }
            return controller;
        }
        
        /**
         * Launch file safe activity.
         */
        public final void launchFileSafe(Activity activity) {
            EncryptSupport support = EncryptSupport.INSTANCE;
            // Does nothing when the encryption app check fails.
            if (!support.isEncryptionEnabled(activity)) {
                return;
            }
            if (support.isSupported()) {
                Log.d("FileEncryptController", "startFileSafeActivity S");
                startFileSafeActivity(activity);
            } else {
                Log.d("FileEncryptController", "startFileSafeActivity R");
                // Falls back to the direct intent when the bridge is disabled, the call fails or
                // the component returns false.
                if (!EncryptStitchBridge.INSTANCE.jumpToEncrypt(activity)) {
                    startFileSafeActivity(activity);
                }
            }
        }
    }
}
