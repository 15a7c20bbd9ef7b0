/*
 * Forwards a restore action's done, cancelled and released events to the controller's current
 * operation listener with code 15.
 */
package com.velvatra.recyclebin.controller;

import androidx.core.app.ComponentActivity;

import app.recycle.callbacks.ActivityInterceptor;
import app.operation.ui.FileRestoreObserver;

public final class RestoreCallback extends FileRestoreObserver {
  private final RecycleFileOperatorController controller;

  public RestoreCallback(ComponentActivity componentActivity,
    RecycleFileOperatorController controller) {
    super(componentActivity);
    this.controller = controller;
  }

  @Override
  public void onActionDone(boolean success, Object any) {
    // A null listener, as after the controller's onDestroy(), turns every event here into a no-op;
    // otherwise the success flag and result object are relayed untouched.
    ActivityInterceptor.OperationListener listener =
      RecycleFileOperatorController.getListener(controller);
    if (listener != null) {
      listener.onActionDone(15, success, any);
    }
  }

  @Override
  public void onCancelled() {
    ActivityInterceptor.OperationListener listener =
      RecycleFileOperatorController.getListener(controller);
    if (listener != null) {
      listener.onCancelled(15);
    }
  }

  @Override
  public void onRelease() {
    ActivityInterceptor.OperationListener listener =
      RecycleFileOperatorController.getListener(controller);
    if (listener != null) {
      listener.onRelease(15);
    }
  }
}
