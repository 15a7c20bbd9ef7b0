/*
 * Implements the controller's remote-service interface by forwarding to whichever encryption
 * service the controller holds at call time. With no service, setEnabled does nothing, and
 * processFiles returns 0 without calling back.
 */
package com.oplus.encrypt.new_;

import android.os.RemoteException;

import com.velvatra.common.controller.FileEncryptController;

import oplus.encryption.EncryptionService;

import java.util.List;

public final class EncryptProxy implements FileEncryptController.RemoteService {

    public final EncryptControllerS controller;

    public EncryptProxy(EncryptControllerS controller) {
        this.controller = controller;
    }

    @Override
    public void setEnabled(boolean enable) throws RemoteException {
        EncryptionService service = EncryptControllerS.serviceOf(this.controller);
        if (service != null) {
            service.setEnabled(enable);
        }
    }

    @Override
    public int processFiles(List<String> list, int[] ids, boolean isEncrypt, FileEncryptController.ProgressCallback callback) throws RemoteException {
        EncryptionService service = EncryptControllerS.serviceOf(this.controller);
        // Each call wraps the caller's callback in a new CallbackAdapter, which is what crosses
        // the binder to the service.
        return service == null ? 0 : service.encryptFiles(list, ids, isEncrypt, new CallbackAdapter(callback));
    }
}
