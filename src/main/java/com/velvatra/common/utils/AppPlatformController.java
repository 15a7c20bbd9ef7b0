/*
 * Shows the dialog that AppUtils.enforceAppEnabled returns for the platform package, and dismisses
 * it when the owner's lifecycle is destroyed. The package name is computed lazily on first use and
 * then reused. The dialog field holds the dialog most recently returned, so showDialog does
 * nothing while that dialog is still showing.
 */
package com.velvatra.common.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.BaseLifeController;

import app.resources.StringIds;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppPlatformController {

    public final Lazy platformPackage;
    public androidx.appcompat.app.AlertDialog dialog;

    static {
        new Companion(null);
    }

    public AppPlatformController(LifecycleOwner lifecycleOwner) {
        // Kotlin's default lazy is synchronized, so PlatformPackageName runs at most once for each
        // controller.
        this.platformPackage = LazyKt.lazy(PlatformPackageName.INSTANCE);
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new BaseLifeController() {
                    @Override
                    public void onDestroy() {
                        // Dismisses the dialog at destroy time so it does not outlive its window.
                        if (AppPlatformController.this.dialog != null) {
                            androidx.appcompat.app.AlertDialog current = AppPlatformController.this.dialog;
                            current.dismiss();
                            // Clearing the field lets a later showDialog create a fresh dialog.
                            AppPlatformController.this.dialog = null;
                        }
                    }
                });
            }
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void showDialog(Activity activity) {
        Dialog current = dialog;
        // A dialog that was dismissed, or never created, does not block a new one.
        if (current != null && current.isShowing()) return;
        dialog = AppUtils.enforceAppEnabled(activity, getPlatformPackage(), StringIds.private_safe_disable_message);
    }

    public final String getPlatformPackage() {
        return (String) platformPackage.getValue();
    }

}
