/*
 * Binds to an external encryption service and hands callers a RemoteService proxy once a binder is
 * available. bindListener answers at once when service is set; otherwise it stores the callback
 * and starts a bind, and EncryptServiceConnection later stores the service and delivers the proxy.
 * The proxy and the connection are built lazily, each holding this controller and reaching service
 * and callback through the static accessors below. release unbinds through unbindEncryptService.
 */
package com.coloros.encryption;

import android.content.Intent;
import android.content.ServiceConnection;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;

import app.util2.FileLogger;

import encryption.IEncryptionService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptControllerR extends FileEncryptController {
   public IEncryptionService service;
   /**
    * Holds only one waiting callback; a second bindListener before the connection arrives replaces
    * the first, which then gets no answer.
    */
   public FileEncryptController.ResultCallback callback;
   /**
    * Lazy, so the same connection object reaches both bindService and unbindService, which the
    * platform needs in order to match the binding.
    */
   public final Lazy<EncryptServiceConnection> serviceConnection;
   public final Lazy<ServiceCallbackProxy> encryptCallbacks;

   @Override
   public void release() {
      this.unbindEncryptService();
   }

   // Hands out the service proxy right away if bound, otherwise keeps the callback until the service connects.
   @Override
   public void bindListener(final FileEncryptController.ResultCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      if (service != null) {
         callback.onResult(this.getCallbackProxy());
      } else {
         FileLogger.debugWithTag("FileEncryptController", "runEncryptTask: EncryptService need rebind");
         // Stored before binding so that onServiceConnected, which reads it through getCallbackOf,
         // finds it.
         this.callback = callback;
         this.bindEncryptService();
      }

   }

   public void bindEncryptService() {
      FileLogger.debugWithTag("FileEncryptController", "bindEncryptService");

      try {
         Intent intent = new Intent();
         intent.setAction("com.coloros.encryption.EncyptionService");
         intent.setPackage("com.coloros.encryption");
         this.getActivity().bindService(intent, getServiceConnection(), 1);
      } catch (Exception exception) {
         FileLogger.debugWithTag("FileEncryptController", "bindService error: " + exception.getMessage());
      }

   }

   /**
    * These static accessors let EncryptServiceConnection and ServiceCallbackProxy read and write
    * the controller's fields.
    */
   public static final void setCallbackOf(EncryptControllerR controller, FileEncryptController.ResultCallback callback) {
      controller.callback = callback;
   }

   public final ServiceConnection getServiceConnection() {
      return (ServiceConnection) this.serviceConnection.getValue();
   }

   public final ServiceCallbackProxy getCallbackProxy() {
      return this.encryptCallbacks.getValue();
   }

   public final void unbindEncryptService() {
      FileLogger.debugWithTag("FileEncryptController", "unbindEncryptService");

      try {
         // If unbindService throws, for example because nothing was bound, the clearing below is
         // skipped and both fields keep their values.
         this.getActivity().unbindService(getServiceConnection());
         service = null;
         callback = null;
      } catch (Exception exception) {
         FileLogger.debugWithTag("FileEncryptController", "unbindService error: " + exception.getMessage());
      }

   }

   public EncryptControllerR(BaseVMActivity activity) {
      super(activity);
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.encryptCallbacks = LazyKt.lazy(new Function0<ServiceCallbackProxy>() {
         @Override
         public final ServiceCallbackProxy invoke() {
            return new ServiceCallbackProxy(EncryptControllerR.this);
         }
      });
      this.serviceConnection = LazyKt.lazy(new Function0<EncryptServiceConnection>() {
         @Override
         public final EncryptServiceConnection invoke() {
            return new EncryptServiceConnection(EncryptControllerR.this);
         }
      });
   }

   public static final IEncryptionService getService(EncryptControllerR controller) {
      return controller.service;
   }

   public static final ServiceCallbackProxy getCallbackProxyOf(EncryptControllerR controller) {
      return controller.getCallbackProxy();
   }

   public static final void setServiceOf(EncryptControllerR controller, IEncryptionService service) {
      controller.service = service;
   }

   public static final FileEncryptController.ResultCallback getCallbackOf(EncryptControllerR controller) {
      return controller.callback;
   }

}
