/*
 * Runs the storage-permission flow on top of PermissionController. internalCheckPermission reports
 * a grant, asks the system again, or shows a guide dialog that leads to the app's permission
 * settings. onRequestPermissionsResult reads the system reply for request code 9090. It records in
 * alwaysRejected whether the refusal is permanent, then reports granted or rejected to the
 * callback. alwaysRejected is the state the two share, so a check that follows a permanent refusal
 * shows the guide instead of requesting. The view's settings button and the guide's listener both
 * open settings and pass the outcome to onPermissionStateChanged.
 */
package com.velvatra.common.compat.compat29;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.PermissionController;

import v2.AlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util2.ActivityUtils;
import app.util2.FileLogger;
import app.util2.PermissionUtils;

public final class PermissionControllerQ extends PermissionController {
    static {
        new Companion(null);
    }

    /**
     * Null until the first check or result. It becomes TRUE only when a denied permission's
     * rationale check returned false, and returns to FALSE whenever storage access is found held.
     * internalCheckPermission compares it with TRUE, so null and FALSE both lead to a fresh
     * request.
     */
    public Boolean alwaysRejected;

    /**
     * Links the guide dialog's confirmation to the settings screen. The boolean from
     * openPermissionSettings goes to onPermissionStateChanged, which re-checks storage access when
     * that value is false.
     */
    public static final class SettingGuideListener implements PermissionController.PermissionGuildListener {
        public final Activity activity;
        public final PermissionControllerQ controller;

        public SettingGuideListener(Activity activity, PermissionControllerQ permissionControllerQ) {
            this.activity = activity;
            this.controller = permissionControllerQ;
        }

        @Override // com.velvatra.common.controller.PermissionController.PermissionGuildListener
        public void onSettingGuideResult(boolean confirmed, boolean extra) {
            // Only a confirmation acts, and the second argument is never read.
            if (confirmed) {
                boolean openPermissionSettings = PermissionUtils.INSTANCE.openPermissionSettings(this.activity);
                this.controller.onPermissionStateChanged(openPermissionSettings);
            }
        }
    }

    public PermissionControllerQ(Lifecycle lifecycle, PermissionController.PermissionCallback listener) {
        super(lifecycle, listener);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds the guide dialog but does not show it, so the caller must store and show it. The
     * positive button forwards to onGotoSettingClick with the given listener. The negative button
     * has no listener and only closes the dialog.
     */
    public final Dialog createSettingGuideDialog(Activity activity, PermissionController.PermissionGuildListener listener) {
        FileLogger.debugWithTag("PermissionControllerQ", "createSettingGuildDialog()");
        AlertDialog.Builder message = new AlertDialogBuilder(activity).setTitle(StringIds.open_storage_permission).setMessage(StringIds.storage_permission_descrption);
        message.setPositiveButton(StringIds.goto_permission_setting, (dialogInterface, which) -> onGotoSettingClick(listener, dialogInterface, which));
        Dialog create = message.setNegativeButton(StringIds.dialog_cancel, (DialogInterface.OnClickListener) null).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the dialog.
        create.setCanceledOnTouchOutside(false);
        return create;
    }

    public static final void onGotoSettingClick(PermissionController.PermissionGuildListener permissionGuildListener, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(permissionGuildListener, "$listener");
        // The one-argument form leaves the second argument at the listener's default.
        permissionGuildListener.onSettingGuideResult(true);
    }

    @Override // com.velvatra.common.controller.PermissionController
    public View createPermissionView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The layout is inflated with no parent, so its root layout params take effect only once
        // the caller attaches the view.
        View ret = LayoutInflater.from(activity).inflate(LayoutRes.permission_common_view_layout, (ViewGroup) null);
        ImageButton imageButton = (ImageButton) ret.findViewById(ViewIds.top_back_icon);
        ((Button) ret.findViewById(ViewIds.permission_setting_btn)).setOnClickListener(view -> onSettingButtonClick(activity, this, view));
        // Back finishes the whole activity rather than continuing without the permission.
        imageButton.setOnClickListener(view -> onBackClick(activity, view));
        Intrinsics.checkNotNullExpressionValue(ret, "viewRoot");
        return ret;
    }

    /**
     * Follows the same path as SettingGuideListener: open settings, then let
     * onPermissionStateChanged re-check access when openPermissionSettings returned false.
     */
    public static final void onSettingButtonClick(Activity activity, PermissionControllerQ controller, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        boolean openPermissionSettings = PermissionUtils.INSTANCE.openPermissionSettings(activity);
        controller.onPermissionStateChanged(openPermissionSettings);
    }

    public static final void onBackClick(Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        activity.finish();
    }

    /**
     * The branches are taken in order. If access is held, a grant is reported. An invalid activity
     * gets nothing. Unless alwaysRejected is TRUE, the system is asked again. Otherwise, with no
     * empty view set and no statement dialog showing, a new guide dialog replaces the stored one
     * and is shown. Example: after a "don't ask again" denial, alwaysRejected is TRUE, so the next
     * check shows the guide instead of requesting.
     */
    @Override // com.velvatra.common.controller.PermissionController
    public void internalCheckPermission(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FileLogger.debugWithTag("PermissionControllerQ", "internalCheckPermission");
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        if (permissionUtils.hasStoragePermission()) {
            // Clears a permanent-refusal mark left from an earlier result once access is actually
            // held.
            this.alwaysRejected = Boolean.FALSE;
            PermissionController.PermissionCallback callback = getPermissionCallback();
            if (callback != null) {
                callback.onPermissionGranted();
            }
        } else if (ActivityUtils.isActivityInvalid(activity)) {
            FileLogger.debugWithTag("PermissionControllerQ", "checkShowSettingGuildDialog: activity invalid");
        } else if (!Intrinsics.areEqual(this.alwaysRejected, Boolean.TRUE)) {
            boolean requestStoragePermission = permissionUtils.requestStoragePermission(activity);
            onPermissionStateChanged(requestStoragePermission);
        } else if (getEmptyView() == null) {
            Dialog dialog = getStatementDialog();
            boolean showing = false;
            if (dialog != null && dialog.isShowing()) {
                showing = true;
            }
            if (!showing) {
                // A new dialog is built on every pass through here and replaces whatever the base
                // class held.
                setStatementDialog(createSettingGuideDialog(activity, new SettingGuideListener(activity, this)));
                Dialog guideDialog = getStatementDialog();
                if (guideDialog != null) {
                    guideDialog.show();
                }
            }
        }
    }

    @Override // com.velvatra.common.controller.PermissionController
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FileLogger.debugWithTag("PermissionControllerQ", "onPermissionsResultReturn(): start");
        // Results with any other request code are ignored.
        if (9090 != requestCode) {
            return;
        }
        boolean rejected = false;
        // Empty or null arrays leave alwaysRejected unchanged and notify no callback.
        if ((permissions == null || permissions.length == 0) || grantResults == null || grantResults.length == 0) {
            FileLogger.debugWithTag("PermissionControllerQ", "Failed requestPermissionsResult: grantResults is null or empty");
            return;
        }
        int length = grantResults.length;
        int permissionIndex = 0;
        int index = 0;
        boolean alwaysReject = false;
        // Stops at the first result that is not PERMISSION_GRANTED (0). permissionIndex advances
        // only past granted entries, so it names the denied permission. Example: with results {0,
        // -1}, the loop stops with permissionIndex 1, and permissions[1] decides alwaysReject.
        while (true) {
            if (index >= length) {
                break;
            }
            int result = grantResults[index];
            index++;
            if (result != 0) {
                // After a denial, a false rationale answer means the system will not prompt again,
                // and that is what marks the refusal as permanent.
                alwaysReject = !activity.shouldShowRequestPermissionRationale(permissions[permissionIndex]);
                rejected = true;
                break;
            }
            permissionIndex++;
        }
        FileLogger.debugWithTag("PermissionControllerQ", "onPermissionsResultReturn(): reject=" + rejected + ", alwaysReject=" + alwaysReject);
        // Overwritten on every valid result, so a later full grant resets it to false.
        this.alwaysRejected = Boolean.valueOf(alwaysReject);
        if (rejected) {
            PermissionController.PermissionCallback callback = getPermissionCallback();
            if (callback != null) {
                callback.onPermissionRejected(alwaysReject);
            }
        } else {
            PermissionController.PermissionCallback callback = getPermissionCallback();
            if (callback != null) {
                callback.onPermissionGranted();
            }
        }
    }

    /**
     * The base handling runs first. When changed is false, storage access is checked again and a
     * grant is reported if it is already held. A true value, or access still missing, adds nothing
     * here.
     */
    @Override // com.velvatra.common.controller.PermissionController
    public void onPermissionStateChanged(boolean changed) {
        super.onPermissionStateChanged(changed);
        if (!changed) {
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            if (permissionUtils.hasStoragePermission()) {
                this.alwaysRejected = Boolean.FALSE;
                PermissionController.PermissionCallback callback = getPermissionCallback();
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }
        }
    }
}
