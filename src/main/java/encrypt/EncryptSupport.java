/*
 * Answers two questions for the encrypt flow: whether the S implementation applies, taken once
 * from StorageFeature, and whether the encryption app is usable.
 */
package encrypt;

import android.app.Activity;

import com.velvatra.common.utils.AppUtils;

import app.resources.StringIds;

import app.util2.PackageUtils;
import app.util2.StorageFeature;

public final class EncryptSupport {
    public static final EncryptSupport INSTANCE = new EncryptSupport();
    /**
     * Read once at class initialization, so later changes in StorageFeature's answer do not show
     * up.
     */
    public static final boolean supported = StorageFeature.isSupported();
    
    private EncryptSupport() {
        super();
    }
    
    /**
     * 是否走 S 版本的加密实现。
     */
    public final boolean isSupported() {
        return supported;
    }
    
    /**
     * 优先检查 com.oplus.encryption，未安装时检查 com.coloros.encryption。
     */
    public final boolean isEncryptionEnabled(Activity activity) {
        // Uses the second package name whenever the first is not installed, without checking the
        // second; AppUtils then decides, given a message string id.
        String packageName = !PackageUtils.isAppInstalled(activity, "com.oplus.encryption") ? "com.coloros.encryption" : "com.oplus.encryption";
        return AppUtils.INSTANCE.isAppEnabled(activity, packageName, StringIds.private_safe_disable_message);
    }
}
