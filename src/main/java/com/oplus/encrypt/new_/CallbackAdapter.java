/*
 * Binder listener passed to the encryption service that forwards its callbacks to an optional
 * caller-supplied progress callback. A null callback makes every call a no-op. Finish maps to
 * onFinish, and a status change maps to onProgress with the same id and status.
 */
package com.oplus.encrypt.new_;

import com.velvatra.common.controller.FileEncryptController;

import oplus.encryption.EncryptProgressListener;

public final class CallbackAdapter extends EncryptProgressListener.Stub {
    public final FileEncryptController.ProgressCallback callback;

    public CallbackAdapter(FileEncryptController.ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        FileEncryptController.ProgressCallback progressCallback = this.callback;
        if (progressCallback != null) {
            progressCallback.onError(progress);
        }
    }

    @Override
    public void onFinished() {
        FileEncryptController.ProgressCallback progressCallback = this.callback;
        if (progressCallback != null) {
            progressCallback.onFinish();
        }
    }

    @Override
    public void onStatusChanged(int id, int status) {
        FileEncryptController.ProgressCallback progressCallback = this.callback;
        if (progressCallback != null) {
            progressCallback.onProgress(id, status);
        }
    }
}
