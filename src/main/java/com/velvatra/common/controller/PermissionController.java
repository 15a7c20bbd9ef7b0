/*
 * Abstract base for screens that need storage permission after privacy-policy consent.
 * checkPrivacyThenPermission waits for the policy agreement and then hands over to the subclass's
 * internalCheckPermission; Companion.create picks the subclass by platform version. The controller
 * holds a statement dialog, a lazily fetched PrivacyPolicyController and a cached empty view for
 * when access is missing. releaseResources closes both dialogs and runs after each result
 * delivered through the wrapped listener. The ON_DESTROY handler also unregisters from the
 * lifecycle and drops the listener and view.
 */
package com.velvatra.common.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.velvatra.common.compat.compat29.PermissionControllerQ;
import com.velvatra.common.compat.compat30.PermissionControllerR;
import androidx.lifecycle.LifecycleObserver;
import ui.loader.PrivacyPolicyController;
import app.util2.ActivityUtils;
import app.util2.BuildFlavor;
import app.util2.FileLogger;
import app.util2.PermissionUtils;
import app.util2.StatusBarUtil;

public abstract class PermissionController implements LifecycleObserver {

    public static final Companion Companion = new Companion();

    public Lifecycle lifecycle;
    public Dialog dialog;
    public View emptyView;
    public boolean waitPermissionGrant;
    /**
     * Holds the PermissionCallbackWrapper around the caller's callback, not the callback itself;
     * null after onDestroy.
     */
    public PermissionCallback listener;
    public PrivacyPolicyController policyController;

    public PermissionController(Lifecycle lifecycle, PermissionCallback listener) {
        lifecycle.addObserver(this);
        this.lifecycle = lifecycle;

        // Wrapping makes every delivered result also call releaseResources.
        this.listener = new PermissionCallbackWrapper(listener, this);
    }

    private static final String TAG = "PermissionController";

    /**
     * 检查隐私政策再进行权限申请
     */
    public final void checkPrivacyThenPermission(Activity activity) {
        FileLogger.debugWithTag(TAG, "checkPermission: start check");
        // A dead activity ends the check with no callback at all.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // Fetched again whenever releaseResources has cleared it.
        if (policyController == null) {
            policyController = PrivacyPolicyController.Companion.getInstance();
        }
        policyController.checkAgreed(activity, new PrivacyPolicyController.AgreeCallback() {
            @Override
            public void onAgreeResult(boolean agree, boolean noLongerRemind) {
                FileLogger.debugWithTag(TAG, "onAgreeResult agree: " + agree + "  noLongerRemind: " + noLongerRemind + " ");
                // A refusal only logs; no callback method is called for it.
                if (agree) {
                    internalCheckPermission(activity);
                }
            }
        });
    }


    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    public final View getEmptyView() {
        return this.emptyView;
    }

    public final Dialog getStatementDialog() {
        return this.dialog;
    }

    /**
     * Returns the wrapper, so calling it also releases this controller's dialogs.
     */
    public final PermissionCallback getPermissionCallback() {
        return this.listener;
    }

    /**
     * True when the privacy policy is agreed and storage access is held.
     */
    public final boolean hasPermissions() {
        return PrivacyPolicyController.isPolicyAgreed() && PermissionUtils.INSTANCE.hasStoragePermission();
    }

    public final boolean isWaitPermissionGrant() {
        return this.waitPermissionGrant;
    }

    public abstract void internalCheckPermission(Activity activity);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode,
                                                    String[] permissions, int[] grantResults);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        FileLogger.debugWithTag(TAG, "onDestroy()");
        releaseResources();
        final Lifecycle lifecycle = this.lifecycle;
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        this.lifecycle = null;
        this.listener = null;
        this.emptyView = null;
    }

    /**
     * Each field is nulled after dismissing, so a second call does nothing and the next privacy
     * check fetches a controller instance again.
     */
    public void releaseResources() {
        if (policyController != null) {
            policyController.dismissDialog();
        }
        policyController = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public final void removeEmptyView(final ViewGroup viewGroup) {
        // The view stays cached after removal, so showEmptyView adds the same instance again.
        if (viewGroup != null && this.emptyView != null) {
            viewGroup.removeView(this.emptyView);
        }
    }

    public final void setStatementDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onPermissionStateChanged(boolean state) {
        FileLogger.debugWithTag(TAG, "setWaitPermissionGrantResult: " + state);
        this.waitPermissionGrant = state;
    }

    public abstract View createPermissionView(Activity activity);

    public final void showEmptyView(final Activity activity, final ViewGroup viewGroup) {
        FileLogger.debugWithTag(TAG, "showPermissionEmptyView(): rootView=" + viewGroup);
        if (viewGroup == null) {
            return;
        }
        // The subclass builds the view once; if it is already a child of this group, adding is
        // skipped.
        if (this.emptyView == null) {
            this.emptyView = createPermissionView(activity);
        } else if (viewGroup.indexOfChild(this.emptyView) >= 0) {
            FileLogger.debugWithTag(TAG, "showPermissionEmptyView(): empty view has been added, return directly");
            return;
        }
        // -1 for both sizes is MATCH_PARENT; the top margin keeps the view below the status bar.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
        params.topMargin = StatusBarUtil.instance.getStatusBarHeight();
        viewGroup.addView(this.emptyView, params);
    }


    public interface PermissionCallback {

        void onPermissionGranted();

        void onPermissionRejected(boolean alwaysReject);
    }


    public interface PermissionGuildListener {

        /**
         * The one-argument form reports with takeEffectRightNow set to true.
         */
        default void onSettingGuideResult(boolean agree) {
            onSettingGuideResult(agree, true);
        }

        void onSettingGuideResult(boolean agree, boolean takeEffectRightNow);
    }

    public static final class Companion {

        /**
         * Android 11 or above gets PermissionControllerR, older versions get
         * PermissionControllerQ.
         */
        public final PermissionController create(Lifecycle lifecycle, PermissionCallback listener) {
            return BuildFlavor.isAndroid11OrAbove()
                    ? (PermissionController) (new PermissionControllerR(lifecycle, listener))
                    : (PermissionController) (new PermissionControllerQ(lifecycle, listener));
        }


    }
}
