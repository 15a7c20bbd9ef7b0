/*
 * Receives the binding lifecycle for one EncryptControllerR. On connect it wraps the binder in the
 * service interface, stores it on the controller and, if a callback is waiting, answers it with
 * the controller's proxy. Disconnection, a dead binding and a null binding all clear both the
 * service and the waiting callback, so the next bindListener has to bind again.
 */
package com.coloros.encryption;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velvatra.common.controller.FileEncryptController;

import app.util2.FileLogger;

import encryption.IEncryptionService;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptServiceConnection implements ServiceConnection {
   public final EncryptControllerR controller;

   @Override
   public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      Intrinsics.checkNotNullParameter(componentName, "componentName");
      Intrinsics.checkNotNullParameter(iBinder, "iBinder");
      // asInterface turns the raw binder into a typed IEncryptionService that the proxy can call.
      IEncryptionService service = IEncryptionService.Stub.asInterface(iBinder);
      service = service == null ? null : service;
      EncryptControllerR.setServiceOf(this.controller, service);
      if (service != null) {
         EncryptControllerR controller = this.controller;
         // The callback is answered but left stored; only unbind or the failure callbacks below
         // clear it.
         FileEncryptController.ResultCallback callback = EncryptControllerR.getCallbackOf(controller);
         if (callback != null) {
            callback.onResult(EncryptControllerR.getCallbackProxyOf(controller));
         }
      }

      // Logs whether the controller ended up without a service after this connect.
      FileLogger.debugWithTag("FileEncryptController", "onServiceConnected mEncryptService is null: " + (EncryptControllerR.getService(this.controller) == null));
   }

   @Override
   public void onServiceDisconnected(ComponentName componentName) {
      Intrinsics.checkNotNullParameter(componentName, "componentName");
      FileLogger.debugWithTag("FileEncryptController", "onServiceDisconnected");
      EncryptControllerR.setServiceOf(this.controller, (IEncryptionService)null);
      EncryptControllerR.setCallbackOf(this.controller, (FileEncryptController.ResultCallback)null);
   }

   @Override
   public void onBindingDied(ComponentName componentName) {
      Intrinsics.checkNotNullParameter(componentName, "componentName");
      FileLogger.debugWithTag("FileEncryptController", "onBindingDied");
      EncryptControllerR.setServiceOf(this.controller, (IEncryptionService)null);
      EncryptControllerR.setCallbackOf(this.controller, (FileEncryptController.ResultCallback)null);
   }

   /**
    * Called when the service's bind returns no binder; onServiceConnected does not run in that
    * case, so any waiting callback is dropped here.
    */
   @Override
   public void onNullBinding(ComponentName componentName) {
      Intrinsics.checkNotNullParameter(componentName, "componentName");
      FileLogger.debugWithTag("FileEncryptController", "onNullBinding");
      EncryptControllerR.setServiceOf(this.controller, (IEncryptionService)null);
      EncryptControllerR.setCallbackOf(this.controller, (FileEncryptController.ResultCallback)null);
   }

   public EncryptServiceConnection(EncryptControllerR controller) {
      this.controller = controller;
   }

}
