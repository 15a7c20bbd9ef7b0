/*
 * Extends the file detail presenter so that a detail task's completion, cancellation and release
 * are reported to the controller's operation listener under code 6.
 */
package com.velvatra.recyclebin.controller;

import androidx.core.app.ComponentActivity;

import app.ui.detail.FileDetailPresenter;
import app.recycle.callbacks.ActivityInterceptor;

public final class DetailCallback extends FileDetailPresenter {
    private final RecycleFileOperatorController controller;

    public DetailCallback(ComponentActivity componentActivity, RecycleFileOperatorController controller) {
        super(componentActivity);
        this.controller = controller;
    }

    @Override
    public void onActionDone(boolean success, Object any) {
        // The listener is looked up when the event fires, so after the controller clears it in
        // onDestroy() the result is discarded instead of reported.
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            // The result object is passed on as received.
            listener.onActionDone(6, success, any);
        }
    }

    @Override
    public void onCancelled() {
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            listener.onCancelled(6);
        }
    }

    @Override
    public void onRelease() {
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            listener.onRelease(6);
        }
    }
}
