/*
 * Implements the controller's RemoteService by fetching the controller's current service on every
 * call, so a proxy handed out earlier follows later rebinds and turns into a no-op after unbind.
 */
package com.coloros.encryption;

import android.os.RemoteException;

import com.velvatra.common.controller.FileEncryptController;

import java.util.List;

import encryption.IEncryptionService;

public final class ServiceCallbackProxy implements FileEncryptController.RemoteService {
   public final EncryptControllerR controller;

   @Override
   public void setEnabled(boolean enabled) throws RemoteException {
      IEncryptionService serv = EncryptControllerR.getService(this.controller);
      if (serv != null) {
         serv.setEncryptEnabled(enabled);
      }

   }

   @Override
   public int processFiles(List<String> files, int[] values, boolean flag, FileEncryptController.ProgressCallback listener) throws RemoteException {
      IEncryptionService serv = EncryptControllerR.getService(this.controller);
      // When unbound it returns 0 without calling the listener; otherwise a RemoteException from
      // the service propagates to the caller.
      return serv == null ? 0 : serv.encrypt(files, values, flag, new ProgressCallbackAdapter(listener));
   }

   public ServiceCallbackProxy(EncryptControllerR controller) {
      this.controller = controller;
   }
}
