/*
 * Answers FeatureFlags.Flags questions, mostly by asking the PackageManager whether a named system
 * feature is declared. hasSystemFeature is the shared path: each flag call reaches the package
 * manager again, with no caching, and logs its result. A lookup failure is logged and counts as
 * the feature being absent. A few flags instead combine a feature with a region string, a
 * property, or native and user checks from CommonUtils.
 */
package app.teltalix;

import android.content.Context;

import app.flags.FeatureFlags;
import app.flags.PropertyCompat;
import app.resources.AppContext;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class OplusFeatureCompat implements FeatureFlags.Flags {
    public static final OplusFeatureCompat instance = new OplusFeatureCompat();

    /**
     * Any Throwable, including a failure to get the context, becomes false, so a "supported" flag
     * reads as unsupported and a "not supported" flag reads as supported.
     */
    public final boolean hasSystemFeature(String str) {
        boolean hasFeature;
        try {
            Context context = AppContext.Companion.getContext();
            hasFeature = context.getPackageManager().hasSystemFeature(str);
        } catch (Throwable th) {
            FileLogger.warnWithTag("OPlusFeatureCompatQ", "hasFeature failed: " + str + ", " + th.getMessage());
            hasFeature = false;
        }
        FileLogger.debugWithTag("OPlusFeatureCompatQ", "hasFeature " + str + " " + hasFeature);
        return hasFeature;
    }

    @Override
    public boolean isStorageSizeHidden() {
        return false;
    }

    @Override
    public boolean isRuntimePermissionAlertSupported() {
        return hasSystemFeature("oppo.runtime.permission.alert.support");
    }

    @Override
    public boolean isBatchOpsEnabled() {
        return hasSystemFeature("oppo.memory.unit.in.poweroften");
    }

    @Override
    public boolean isOtgSupported() {
        return hasSystemFeature("android.hardware.usb.host");
    }

    @Override
    public boolean isOverseasRegion() {
        // Intrinsics.areEqual is null-safe, so a null region counts as overseas; only the exact
        // string "domestic" gives false.
        return !Intrinsics.areEqual(AppContext.Companion.getRegion(), "domestic");
    }

    @Override
    public boolean isSdCardNotSupported() {
        // Both values are read before the AND so each is logged; the result is true only when the
        // feature is declared and the beta property is set.
        boolean hasFeature = hasSystemFeature("oppo.filemanager.sdcard.not.support");
        boolean isBetaVersion = PropertyCompat.isBetaVersion();
        boolean result = hasFeature && isBetaVersion;
        FileLogger.debugWithTag("OPlusFeatureCompatQ", "isNotSupportSD: " + hasFeature + " && " + isBetaVersion);
        return result;
    }

    @Override
    public boolean isMultiAppSupported() {
        return hasSystemFeature("oppo.multiapp.support");
    }

    @Override
    public boolean isUnknownFileNotSupported() {
        return hasSystemFeature("oppo.filemanager.unknownfile.not.support");
    }

    @Override
    public boolean isEncryptionSupported() {
        // Checked in order, each later check skipped once an earlier one fails: the feature must
        // be absent, the native handle count zero, and the user not a container user.
        if (!hasSystemFeature("oppo.filemanager.encryption.not.support")) {
            if (CommonUtils.getNativeHandleCount() == 0) {
                Context context = AppContext.Companion.getContext();
                if (!CommonUtils.isContainerUser(context)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isLightVersion() {
        return hasSystemFeature("oppo.sys.light.func");
    }

    @Override
    public boolean isEncryptedPackageOnly() {
        return hasSystemFeature("oppo.package.encrypt.support.only");
    }

    @Override
    public boolean isDrmSupported() {
        return hasSystemFeature("oppo.drm.support");
    }

    @Override
    public boolean isMusicPlaySupported() {
        return hasSystemFeature("oppo.filemanager.music.play.support");
    }

    @Override
    public Pair<String, String> getPhoneManagerEntry() {
        // Callers must handle null: a declared feature gives null, otherwise a fixed package name
        // and activity class name pair is returned.
        if (hasSystemFeature("oppo.phonemanager.disable.clean")) {
            return null;
        } else {
            return new Pair<>("com.coloros.phonemanager", "com.oppo.cleandroid.ui.ClearMainActivity");
        }
    }
}
