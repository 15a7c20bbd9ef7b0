/*
 * Decorates a permission callback so each result is first delivered to the wrapped callback, after
 * which the owning PermissionController releases its dialogs.
 */
package com.velvatra.common.controller;

public final class PermissionCallbackWrapper implements PermissionController.PermissionCallback {

    public final PermissionController.PermissionCallback callback;

    public final PermissionController controller;

    public PermissionCallbackWrapper(PermissionController.PermissionCallback callback, PermissionController controller) {
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public void onPermissionGranted() {
        // The caller's callback runs before cleanup, so the dialogs are dismissed only after it
        // returns.
        this.callback.onPermissionGranted();
        controller.releaseResources();

    }

    @Override
    public void onPermissionRejected(boolean alwaysReject) {
        this.callback.onPermissionRejected(alwaysReject);
        controller.releaseResources();
    }

}
