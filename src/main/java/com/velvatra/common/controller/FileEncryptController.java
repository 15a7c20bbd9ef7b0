/*
 * Abstract base for controllers that supply a file encryption and decryption service to a
 * BaseVMActivity. The constructor subscribes to the activity's lifecycle, so the subclass's
 * release runs on destroy. Subclasses deliver a RemoteService through the callback given to
 * bindListener, and callers then run processFiles, whose ProgressCallback reports progress,
 * completion or an error status.
 */
package com.velvatra.common.controller;

import android.os.RemoteException;

import com.velvatra.common.base.BaseVMActivity;

import java.util.List;

public abstract class FileEncryptController implements BaseLifeController {
    public final BaseVMActivity activity;

    public FileEncryptController(BaseVMActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    public final BaseVMActivity getActivity() {
        return activity;
    }

    public abstract void bindListener(ResultCallback callback);

    @Override
    public void onDestroy() {
        release();
    }

    public abstract void release();

    public interface ResultCallback {
        void onResult(RemoteService service);
    }

    /**
     * File encryption and decryption service interface
     */
    public interface RemoteService {
        /**
         * RemoteException from the service is not caught here and propagates to the caller, as
         * with setEnabled.
         */
        int processFiles(
                List<String> paths,
                int[] fileOpTypes,
                boolean isAll,
                ProgressCallback progress
        ) throws RemoteException;

        void setEnabled(boolean isEnabled) throws RemoteException;
    }

    /**
     * File operation callback interface, representing the callback mechanism
     * for file processing (such as decryption/encryption).
     */
    public interface ProgressCallback {
        void onProgress(int total, int current);

        void onFinish();

        void onError(int status);
    }
}
