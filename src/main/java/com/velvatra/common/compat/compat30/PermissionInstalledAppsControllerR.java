/*
 * Handles the installed-apps permission as a second step after storage access, observing the
 * lifecycle it is given. checkInstalledAppsPermission reports a grant when the permission is held.
 * Otherwise it requests the permission, unless two or more past rejections are stored in
 * preferences. In that case it shows a one-time hint chosen by the activity's item count and still
 * reports a grant. onRequestPermissionsResult handles request code 9092: it counts a rejection or
 * clears the hint flags, sets resultReturned and reports a grant either way. The hint closes on
 * resume once the permission is held, and on destroy, which also detaches the observer and drops
 * the callback.
 */
package com.velvatra.common.compat.compat30;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.base.ItemCountProvider;

import com.velvatra.common.controller.PermissionController;

import v2.AlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleObserver;

import app.resources.StringIds;

import app.util2.ActivityUtils;
import app.util2.FileLogger;
import app.util2.PermissionUtils;
import app.util2.PreferencesUtils;

public final class PermissionInstalledAppsControllerR implements LifecycleObserver {
    static {
        new Companion(null);
    }

    /**
     * The dialog from the last showInstalledHint, or null when that call showed nothing. onResume
     * and onDestroy dismiss it.
     */
    public AlertDialog hintDialog;

    /**
     * Set to true after any valid result, granted or rejected, and never reset in this class.
     * isRejected returns it.
     */
    public boolean resultReturned;
    public Lifecycle lifecycle;
    public PermissionController.PermissionCallback permissionCallback;
    public PermissionController permissionController;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Registers as an observer right away when a lifecycle is given. With a null lifecycle, the
     * ON_RESUME and ON_DESTROY handlers never run.
     */
    public PermissionInstalledAppsControllerR(Lifecycle lifecycle, PermissionController permissionController, PermissionController.PermissionCallback permissionCallback) {
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        this.lifecycle = lifecycle;
        this.permissionCallback = permissionCallback;
        this.permissionController = permissionController;
    }

    // Uses false for "shown" when bit 1 of the mask is set.
    public static void setInstalledHintShownWithDefaults(PermissionInstalledAppsControllerR controller, boolean shown, int mask, Object marker) {
        controller.setInstalledHintShown((mask & 1) != 0 ? false : shown);
    }

    public static final void dismissHint(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Opens this app's details page in the settings package. If starting it throws, the failure is
     * logged and nothing else happens.
     */
    public static final void openAppDetailsSettings(Activity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + ((Object) activity.getPackageName())));
            intent.setPackage("com.android.settings");
            activity.startActivity(intent);
        } catch (Exception unused) {
            FileLogger.debugWithTag("PermissionInstalledAppsControllerR", "start setting failed");
        }
    }

    public final void checkInstalledAppsPermission(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // An invalid activity gets no answer at all, neither grant nor request.
        if (ActivityUtils.isActivityInvalid(activity)) {
            FileLogger.debugWithTag("PermissionInstalledAppsControllerR", "activity invalid, not checked GetInstalledApps Permission");
            return;
        }
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        if (permissionUtils.hasInstalledAppsPermission()) {
            // Clearing both hint flags lets each hint show once more the next time
            // checkAlwaysRejected reaches showInstalledHint.
            setInstalledHintShown(false);
            PermissionController.PermissionCallback callback = this.permissionCallback;
            if (callback != null) {
                callback.onPermissionGranted();
            }
        } else if (!checkAlwaysRejected(activity)) {
            // The request's return value goes to the owning controller's onPermissionStateChanged,
            // not straight to the callback.
            boolean requestInstalledAppsPermission = permissionUtils.requestInstalledAppsPermission(activity);
            PermissionController controller = this.permissionController;
            if (controller != null) {
                controller.onPermissionStateChanged(requestInstalledAppsPermission);
            }
        }
    }

    // Shows the hint instead of requesting again once the permission was rejected twice.
    public final boolean checkAlwaysRejected(Activity activity) {
        // The count defaults to 0 when never stored. Example: at 1 this returns false and the
        // caller requests again. At 2 or more it shows the hint and still reports a grant to the
        // callback.
        if (PreferencesUtils.getInt("filemanager_preferences", "reject_time_installed_permission", 0) < 2) {
            return false;
        }
        showInstalledHint(activity);
        PermissionController.PermissionCallback callback = this.permissionCallback;
        if (callback != null) {
            callback.onPermissionGranted();
        }
        return true;
    }

    /**
     * key names a preference flag. If the flag is already true, nothing is shown and null is
     * returned. Otherwise the dialog is shown and the flag is set, so each key's hint appears once
     * until setInstalledHintShown(false) clears it.
     */
    public final AlertDialog showInstalledHintDialog(Activity activity, String key) {
        Intrinsics.checkNotNull(key);
        if (PreferencesUtils.getBoolean("filemanager_preferences", key, false)) {
            return null;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(StringIds.get_installed_permission_title);
        builder.setMessage(StringIds.get_installed_permission_des);
        builder.setCancelable(false);
        builder.setNegativeButton(StringIds.dialog_cancel, (dialogInterface, which) -> dismissHint(dialogInterface, which));
        builder.setPositiveButton(StringIds.set_button_text, (dialogInterface, which) -> openAppDetailsSettings(activity, dialogInterface, which));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        create.show();
        PreferencesUtils.putValue("filemanager_preferences", key, Boolean.TRUE);
        return create;
    }

    public final void showInstalledHint(Activity activity) {
        AlertDialog dialog;
        ItemCountProvider baseFileItem;
        if (activity instanceof ItemCountProvider) {
            baseFileItem = (ItemCountProvider) activity;
        } else {
            baseFileItem = null;
        }
        // An item count of 1 selects the apk key and 2 selects the browser key. Any other value,
        // or a non-ItemCountProvider activity, shows nothing and clears hintDialog to null.
        switch (baseFileItem == null ? 0 : baseFileItem.getItemCount()) {
            case 0:
            default:
                dialog = null;
                break;
            case 1:
                dialog = showInstalledHintDialog(activity, "apk_have_show_installed_hint");
                break;
            case 2:
                dialog = showInstalledHintDialog(activity, "browser_have_show_installed_hint");
                break;
        }
        this.hintDialog = dialog;
    }

    /**
     * True once onRequestPermissionsResult has handled a valid result, whether granted or
     * rejected. PermissionControllerR reads it to hold back its own grant report.
     */
    public final boolean isRejected() {
        return this.resultReturned;
    }

    public final void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FileLogger.debugWithTag("PermissionInstalledAppsControllerR", "onPermissionsResultReturn(): start");
        // Only request code 9092 is handled here.
        if (9092 != requestCode) {
            return;
        }
        if ((permissions == null || permissions.length == 0) || grantResults == null || grantResults.length == 0) {
            FileLogger.debugWithTag("PermissionInstalledAppsControllerR", "Failed requestPermissionsResult: grantResults is null or empty");
            return;
        }
        boolean rejected = false;
        int length = grantResults.length;
        int index = 0;
        // Any non-zero entry marks the whole result as rejected, and the loop stops at the first
        // one.
        while (true) {
            if (index >= length) {
                break;
            }
            int result = grantResults[index];
            index++;
            if (result != 0) {
                rejected = true;
                break;
            }
        }
        if (!rejected) {
            setInstalledHintShown(false);
        } else {
            // Stores one more than the current count. Example: a second rejection moves it from 1
            // to 2, after which checkAlwaysRejected shows the hint instead of requesting.
            int rejectedTimes = PreferencesUtils.getInt("filemanager_preferences", "reject_time_installed_permission", 0);
            FileLogger.debugWithTag("PermissionInstalledAppsControllerR", "alwaysRejectedTimes =" + rejectedTimes + " ");
            PreferencesUtils.putValue("filemanager_preferences", "reject_time_installed_permission", Integer.valueOf(rejectedTimes + 1));
        }
        FileLogger.debugWithTag("PermissionInstalledAppsControllerR", Intrinsics.stringPlus("onPermissionsResultReturn(): reject=", Boolean.valueOf(rejected)));
        // Both branches end here, so the callback is told granted even after a rejection.
        this.resultReturned = true;
        PermissionController.PermissionCallback callback = this.permissionCallback;
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    /**
     * Writes the same value to both hint keys that showInstalledHint checks.
     */
    public final void setInstalledHintShown(boolean shown) {
        PreferencesUtils.putValue("filemanager_preferences", "apk_have_show_installed_hint", Boolean.valueOf(shown));
        PreferencesUtils.putValue("filemanager_preferences", "browser_have_show_installed_hint", Boolean.valueOf(shown));
    }

    /**
     * Dismisses any hint, unregisters from the lifecycle, and drops the lifecycle and callback.
     * permissionController is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        FileLogger.debugWithTag("PermissionInstalledAppsControllerR", Intrinsics.stringPlus("onDestroy()", ""));
        AlertDialog dialog = this.hintDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.hintDialog = null;
        Lifecycle currentLifecycle = this.lifecycle;
        if (currentLifecycle != null) {
            currentLifecycle.removeObserver(this);
        }
        this.lifecycle = null;
        this.permissionCallback = null;
    }

    /**
     * A hint still on screen is dismissed on resume, but only once the installed-apps permission
     * is held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        FileLogger.debugWithTag("PermissionInstalledAppsControllerR", Intrinsics.stringPlus("onResume", ""));
        AlertDialog dialog = this.hintDialog;
        if (dialog != null && PermissionUtils.INSTANCE.hasInstalledAppsPermission()) {
            dialog.dismiss();
        }
    }
}
