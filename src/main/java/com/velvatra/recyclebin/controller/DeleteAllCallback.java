/*
 * Relays the outcome of the delete-all action started by the controller to the controller's
 * current operation listener, tagging completion, cancellation and release with code 16.
 */
package com.velvatra.recyclebin.controller;

import androidx.core.app.ComponentActivity;

import fileaction.BaseFileActionObserver;
import app.recycle.callbacks.ActivityInterceptor;

public final class DeleteAllCallback extends BaseFileActionObserver {
    private final RecycleFileOperatorController controller;

    public DeleteAllCallback(ComponentActivity componentActivity, RecycleFileOperatorController controller) {
        super(componentActivity);
        this.controller = controller;
    }

    @Override
    public void onActionDone(boolean success, Object any) {
        // The listener is fetched at each event rather than stored here, so once the controller's
        // onDestroy() clears it, later events are dropped by the null check.
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            // The success flag and result object pass through unchanged.
            listener.onActionDone(16, success, any);
        }

    }

    @Override
    public void onCancelled() {
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            listener.onCancelled(16);
        }

    }

    @Override
    public void onRelease() {
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
            listener.onRelease(16);
        }

    }
}
