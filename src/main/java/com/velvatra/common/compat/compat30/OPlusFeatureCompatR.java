/*
 * Answers the app's FeatureFlags.Flags queries from fixed values, package-manager lookups and
 * feature keys. Keyed queries go through hasFeature, which reads either the app's feature-flag
 * provider through the content resolver or the system feature config manager, and turns any
 * failure into false. getPhoneManagerEntry probes the phone-manager package for two actions in
 * turn through resolveActivity and returns the first that resolves. The single INSTANCE keeps no
 * state, and nothing is cached between calls.
 */
package com.velvatra.common.compat.compat30;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.velvatra.common.utils.CommonUtils;
import com.oplus.content.OplusFeatureConfigManager;

import feature.FeatureFlagReader;

import app.flags.FeatureFlags;

import java.util.Collection;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.resources.AppContext;

import app.util2.FileLogger;

public final class OPlusFeatureCompatR implements FeatureFlags.Flags {
    public static final OPlusFeatureCompatR INSTANCE = new OPlusFeatureCompatR();

    /**
     * appFeature picks the source: true reads FeatureFlagReader through the app context's content
     * resolver, and false asks the system manager. Catching Throwable means errors as well as
     * exceptions, such as a missing class, give false instead of propagating.
     */
    public final boolean hasFeature(String key, boolean appFeature) {
        boolean result;
        try {
            if (appFeature) {
                result = FeatureFlagReader.hasFeature(AppContext.INSTANCE.getContext().getContentResolver(), key);
            } else {
                result = OplusFeatureConfigManager.getInstance().hasFeature(key);
            }
        } catch (Throwable e) {
            FileLogger.warnWithTag("OPlusFeatureCompatR", "hasFeature failed: " + key + ", " + appFeature + ", " + e.getMessage());
            result = false;
        }
        FileLogger.debugWithTag("OPlusFeatureCompatR", "hasFeature: appFeature=" + appFeature + ", key=" + key + ", result=" + result);
        return result;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isRuntimePermissionAlertSupported() {
        return true;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isBatchOpsEnabled() {
        return false;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isOtgSupported() {
        // Unlike hasFeature, a failure here defaults to true, so OTG counts as supported when the
        // package manager cannot be queried.
        boolean oTG;
        try {
            PackageManager packageManager = AppContext.INSTANCE.getContext().getPackageManager();
            oTG = packageManager.hasSystemFeature("android.hardware.usb.host");
        } catch (Exception e) {
            FileLogger.warnWithTag("OPlusFeatureCompatR", "isSupportOTG failed: " + ((Object) e.getMessage()));
            oTG = true;
        }
        FileLogger.debugWithTag("OPlusFeatureCompatR", Intrinsics.stringPlus("isSupportOTG: ", Boolean.valueOf(oTG)));
        return oTG;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isOverseasRegion() {
        // Any region other than exactly "domestic", null included, counts as overseas.
        return !Intrinsics.areEqual(AppContext.INSTANCE.getRegion(), "domestic");
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isSdCardNotSupported() {
        return hasFeature("com.oplus.filemanager.sdcard_not_support", true);
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isMultiAppSupported() {
        // The result is inverted because the system key marks multi-app as disabled, so an absent
        // key means supported.
        return !hasFeature("oplus.software.multi_app_disabled", false);
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isUnknownFileNotSupported() {
        return hasFeature("com.oplus.filemanager.unknownfile_not_support", true);
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isEncryptionSupported() {
        // All three conditions must hold: the encryption-not-supported flag is absent,
        // getNativeHandleCount is 0, and isContainerUser is false. The flag lookup runs first and
        // short-circuits the other two.
        return !hasFeature("com.oplus.filemanager.encryption_not_support", true) && CommonUtils.getNativeHandleCount() == 0 && !CommonUtils.isContainerUser(AppContext.INSTANCE.getContext());
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isLightVersion() {
        return hasFeature("com.oplus.filemanager.light_os", true);
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isEncryptedPackageOnly() {
        return false;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isDrmSupported() {
        return hasFeature("com.oplus.filemanager.drm_support", true);
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isMusicPlaySupported() {
        return false;
    }

    @Override // app.flags.FeatureFlags.Flags
    public boolean isStorageSizeHidden() {
        return hasFeature("oplus.all.client_hide_storage", false);
    }

    @Override // app.flags.FeatureFlags.Flags
    public Pair<String, String> getPhoneManagerEntry() {
        // Falls back to the second action only when the first resolves to nothing. The result is
        // null when neither resolves.
        Pair<String, String> pair = resolveActivity("com.coloros.phonemanager", "oplus.intent.action.CLEAR_MAIN_ACTIVITY");
        return pair == null ? resolveActivity("com.coloros.phonemanager", "com.oppo.cleandroid.ui.ClearMainActivity") : pair;
    }

    /**
     * Returns (packageName, action) when at least one activity in packageName handles the action.
     * It returns null both when none does and when the query throws.
     */
    public static final Pair<String, String> resolveActivity(String packageName, String action) {
        try {
            PackageManager packageManager = AppContext.INSTANCE.getContext().getPackageManager();
            Collection queryIntentActivities = packageManager.queryIntentActivities(new Intent(action).setPackage(packageName), 0);
            Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "MyApplication.sAppContex\u2026                    }, 0)");
            if (!queryIntentActivities.isEmpty()) {
                return new Pair<>(packageName, action);
            }
            return null;
        } catch (Exception e) {
            FileLogger.errorWithTag("OPlusFeatureCompatR", "checkPhoneManagerExist failed: " + action + ", " + ((Object) e.getMessage()));
            return null;
        }
    }

    // Uses true for "appFeature" when bit 2 of the mask is set.
    public static boolean hasFeatureWithDefaults(OPlusFeatureCompatR compat, String key, boolean appFeature, int mask, Object marker) {
        return compat.hasFeature(key, (mask & 2) != 0 ? true : appFeature);
    }
}
