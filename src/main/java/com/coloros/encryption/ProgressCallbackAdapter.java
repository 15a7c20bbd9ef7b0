/*
 * Binder stub handed to the service with each encrypt call, so that progress events cross back
 * into the app; onStatusUpdate forwards both ints to onProgress and onComplete maps to onFinish.
 */
package com.coloros.encryption;

import com.velvatra.common.controller.FileEncryptController;

import encryption.IEncryptProgressListener;

// Forwards progress events from the encryption service to the caller's listener.
public final class ProgressCallbackAdapter extends IEncryptProgressListener.Stub {
   /**
    * May be null; every event method checks it and then does nothing.
    */
   public final FileEncryptController.ProgressCallback listener;

   @Override
   public void onProgressChanged(int value) {
      if (this.listener != null) {
         this.listener.onError(value);
      }

   }

   @Override
   public void onComplete() {
      if (this.listener != null) {
         this.listener.onFinish();
      }

   }

   @Override
   public void onStatusUpdate(int first, int second) {
      if (this.listener != null) {
         this.listener.onProgress(first, second);
      }

   }

   public ProgressCallbackAdapter(FileEncryptController.ProgressCallback listener) {
      super();
      this.listener = listener;
   }
}
