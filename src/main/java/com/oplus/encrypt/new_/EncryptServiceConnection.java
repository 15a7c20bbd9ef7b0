/*
 * Receives binding events for the encryption service and writes the outcome into the owning
 * controller. On connect it converts the binder to the service interface and stores it. It then
 * answers any callback that bindListener left waiting. On a disconnect, a dead binding or a null
 * binding, it clears both the service and the waiting callback. The next bindListener call then
 * finds no service and binds again.
 */
package com.oplus.encrypt.new_;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velvatra.common.controller.FileEncryptController;

import app.util2.FileLogger;

import oplus.encryption.EncryptionService;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptServiceConnection implements ServiceConnection {

    public final EncryptControllerS controller;

    public EncryptServiceConnection(EncryptControllerS controller) {
        this.controller = controller;
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        FileLogger.debugWithTag("FileEncryptController", "onBindingDied");
        // Once the service is cleared, proxy calls become no-ops and the next bindListener call
        // starts a new bind.
        EncryptControllerS.setService(this.controller, null);
        EncryptControllerS.setCallback(this.controller, null);
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        FileLogger.debugWithTag("FileEncryptController", "onNullBinding");
        EncryptControllerS.setService(this.controller, null);
        EncryptControllerS.setCallback(this.controller, null);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        // asInterface gives either a local object or a proxy for the remote binder; the result is
        // stored even when null.
        EncryptionService service = EncryptionService.Stub.asInterface(iBinder);
        EncryptControllerS.setService(this.controller, service);
        if (service != null) {
            EncryptControllerS encryptControllerS = this.controller;
            FileEncryptController.ResultCallback callback = EncryptControllerS.callbackOf(encryptControllerS);
            if (callback != null) {
                // The waiting callback is answered after service is stored, so proxy calls made
                // inside it reach the service. The callback is not cleared here and is answered
                // again on a later reconnect.
                callback.onResult(EncryptControllerS.proxyOf(encryptControllerS));
            }
        }
        // Logs whether the stored service ended up null after the conversion.
        FileLogger.debugWithTag("FileEncryptController", Intrinsics.stringPlus("onServiceConnected mEncryptService is null: ", Boolean.valueOf(EncryptControllerS.serviceOf(this.controller) == null)));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        FileLogger.debugWithTag("FileEncryptController", "onServiceDisconnected");
        // Clearing the service makes the proxy's calls no-ops until a new connection arrives.
        EncryptControllerS.setService(this.controller, null);
        EncryptControllerS.setCallback(this.controller, null);
    }
}
