/*
 * Forwards a single delete action's completion, cancellation and release to the controller's
 * operation listener, each under code 16, the same code the delete-all callback uses.
 */
package com.velvatra.recyclebin.controller;

import androidx.core.app.ComponentActivity;

import fileaction.BaseFileActionObserver;
import app.recycle.callbacks.ActivityInterceptor;

public final class DeleteCallback extends BaseFileActionObserver {
    private final RecycleFileOperatorController controller;

    public DeleteCallback(ComponentActivity componentActivity, RecycleFileOperatorController controller) {
        super(componentActivity);
        this.controller = controller;
    }

    @Override
    public void onActionDone(boolean success, Object any) {
        // Reading the listener through getListener at event time means a listener set or replaced
        // after the delete began still receives the result, and a null listener makes each event a
        // no-op.
        ActivityInterceptor.OperationListener listener = RecycleFileOperatorController.getListener(controller);
        if (listener != null) {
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
