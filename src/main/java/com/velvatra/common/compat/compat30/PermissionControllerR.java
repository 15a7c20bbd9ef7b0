/*
 * internalCheckPermission routes on storage access. Without it, showSettingGuideDialog shows a
 * dialog whose buttons either request access or report a permanent rejection. With it,
 * checkInstalledAppsPermissionIfNeeded takes over. The storage request's outcome returns through
 * onPermissionStateChanged, which reports a grant only while the installed-apps helper, if
 * present, does not report isRejected. System permission results are not parsed here; they go only
 * to installedAppsController, which shares this controller's lifecycle and callback.
 */
package com.velvatra.common.compat.compat30;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.ui.base.ItemCountProvider;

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

/**
 * Requests storage access first. For ItemCountProvider activities it then asks for the installed-apps
 * permission as well. Both steps must pass before the grant is reported from here.
 */
public final class PermissionControllerR extends PermissionController {
    static {
        new Companion(null);
    }

    /**
     * Created on the first check for a ItemCountProvider activity and reused after that. Stays null for
     * other activities.
     */
    public PermissionInstalledAppsControllerR installedAppsController;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PermissionControllerR(Lifecycle lifecycle, PermissionController.PermissionCallback listener) {
        super(lifecycle, listener);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override // com.velvatra.common.controller.PermissionController
    public View createPermissionView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Reuses the common permission layout, replacing its title, description and button text
        // with the manage-files strings.
        View ret = LayoutInflater.from(activity).inflate(LayoutRes.permission_common_view_layout, (ViewGroup) null);
        ((TextView) ret.findViewById(ViewIds.empty_title_tv)).setText(StringIds.manage_files_permission_title);
        ((TextView) ret.findViewById(ViewIds.empty_des_tv)).setText(StringIds.manage_files_permission_desc);
        ImageButton imageButton = (ImageButton) ret.findViewById(ViewIds.top_back_icon);
        Button settingButton = (Button) ret.findViewById(ViewIds.permission_setting_btn);
        settingButton.setText(StringIds.grant_permission);
        // The button follows onSettingButtonClick, and the back icon finishes the activity.
        settingButton.setOnClickListener(view -> onSettingButtonClick(activity, this, view));
        imageButton.setOnClickListener(view -> onBackClick(activity, view));
        Intrinsics.checkNotNullExpressionValue(ret, "viewRoot");
        return ret;
    }

    /**
     * Opens settings and lets onPermissionStateChanged re-check access when openPermissionSettings
     * returned false.
     */
    public static final void onSettingButtonClick(Activity activity, PermissionControllerR controller, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        boolean openPermissionSettings = PermissionUtils.INSTANCE.openPermissionSettings(activity);
        controller.onPermissionStateChanged(openPermissionSettings);
    }

    public static final void onBackClick(Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        activity.finish();
    }

    @Override // com.velvatra.common.controller.PermissionController
    public void internalCheckPermission(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Whenever storage access is missing, the guide dialog comes first, and the system request
        // is made only from its positive button.
        if (!PermissionUtils.INSTANCE.hasStoragePermission()) {
            showSettingGuideDialog(activity);
        } else {
            checkInstalledAppsPermissionIfNeeded(activity);
        }
    }

    /**
     * If storage access is already held when the button is clicked, the flow moves straight to the
     * installed-apps step. Otherwise the request's return value goes to onPermissionStateChanged.
     */
    public static final void onGrantPermissionClick(PermissionControllerR controller, Activity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        if (permissionUtils.hasStoragePermission()) {
            controller.checkInstalledAppsPermissionIfNeeded(activity);
        } else {
            boolean requestStoragePermission = permissionUtils.requestStoragePermission(activity);
            controller.onPermissionStateChanged(requestStoragePermission);
        }
    }

    /**
     * Reject reports a permanent rejection (true) without requesting anything.
     */
    public static final void onRejectClick(PermissionControllerR controller, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        PermissionController.PermissionCallback callback = controller.getPermissionCallback();
        if (callback != null) {
            callback.onPermissionRejected(true);
        }
    }

    /**
     * Only the helper handles results, and it ignores codes other than 9092. Until the helper
     * exists, every result is dropped.
     */
    @Override // com.velvatra.common.controller.PermissionController
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        PermissionInstalledAppsControllerR permissionInstalledAppsControllerR = this.installedAppsController;
        if (permissionInstalledAppsControllerR != null) {
            permissionInstalledAppsControllerR.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override // com.velvatra.common.controller.PermissionController
    public void onPermissionStateChanged(boolean changed) {
        super.onPermissionStateChanged(changed);
        // Example: with storage held and no helper, notifyGranted stays true and a grant is
        // reported. Once the helper has handled a result, isRejected() is true and this path stays
        // silent, because the helper has already reported. Without storage, the rejection is
        // always reported as permanent.
        if (!changed) {
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            if (permissionUtils.hasStoragePermission()) {
                PermissionInstalledAppsControllerR permissionInstalledAppsControllerR = this.installedAppsController;
                boolean notifyGranted = true;
                if (permissionInstalledAppsControllerR != null) {
                    notifyGranted = true ^ permissionInstalledAppsControllerR.isRejected();
                }
                if (notifyGranted) {
                    PermissionController.PermissionCallback callback = getPermissionCallback();
                    if (callback != null) {
                        callback.onPermissionGranted();
                    }
                }
            } else {
                PermissionController.PermissionCallback callback = getPermissionCallback();
                if (callback != null) {
                    callback.onPermissionRejected(true);
                }
            }
        }
    }

    public final void showSettingGuideDialog(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            FileLogger.debugWithTag("PermissionControllerR", "showSettingGuildDialog: activity invalid, not show mStatementDialog");
            return;
        }
        Dialog dialog = getStatementDialog();
        boolean showing = false;
        // The first call builds the dialog and stores it in the base class. Later calls reuse it
        // and return early when it is already showing.
        if (dialog == null) {
            FileLogger.debugWithTag("PermissionControllerR", "createGuildDialogAfterR()");
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            Dialog create = builder.setTitle(StringIds.manage_files_permission_title).setMessage(StringIds.manage_files_permission_desc).setPositiveButton(StringIds.grant_permission, (dialogInterface, which) -> onGrantPermissionClick(this, activity, dialogInterface, which)).setNegativeButton(StringIds.reject, (dialogInterface, which) -> onRejectClick(this, dialogInterface, which)).setCancelable(false).create();
            setStatementDialog(create == null ? null : create);
            Dialog createdDialog = getStatementDialog();
            Intrinsics.checkNotNull(createdDialog);
            // Touching outside is blocked too, so only grant or reject closes the dialog.
            createdDialog.setCanceledOnTouchOutside(false);
        } else {
            Dialog currentDialog = getStatementDialog();
            if (currentDialog != null && currentDialog.isShowing()) {
                showing = true;
            }
            if (showing) {
                return;
            }
        }
        Dialog guideDialog = getStatementDialog();
        if (guideDialog != null) {
            guideDialog.show();
        }
    }

    /**
     * Only ItemCountProvider activities need the installed-apps permission. Any other activity is
     * reported as granted right away.
     */
    public final void checkInstalledAppsPermissionIfNeeded(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof ItemCountProvider) {
            // Created lazily, so only one helper registers with the lifecycle and keeps its result
            // state across checks.
            if (this.installedAppsController == null) {
                // Passing this controller means the helper's request outcome returns through
                // onPermissionStateChanged here.
                this.installedAppsController = new PermissionInstalledAppsControllerR(getLifecycle(), this, getPermissionCallback());
            }
            PermissionInstalledAppsControllerR permissionInstalledAppsControllerR = this.installedAppsController;
            if (permissionInstalledAppsControllerR != null) {
                permissionInstalledAppsControllerR.checkInstalledAppsPermission(activity);
            }
        } else {
            PermissionController.PermissionCallback callback = getPermissionCallback();
            if (callback != null) {
                callback.onPermissionGranted();
            }
        }
    }
}
