/*
 * Connects to an external encryption service through a bound Android service and gives callers a
 * proxy once the binder is available. bindListener answers at once when a service is already
 * stored. Otherwise it keeps the callback and binds, and the connection object answers it later
 * from onServiceConnected. The service and the waiting callback live here and are written by the
 * connection through the static helpers; release unbinds and clears both. The proxy and the
 * connection are each created once, lazily.
 */
package com.oplus.encrypt.new_;

import android.content.Context;
import android.content.Intent;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;

import app.util2.FileLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import oplus.encryption.EncryptionService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EncryptControllerS extends FileEncryptController {

    /**
     * One EncryptProxy per controller. It reads the current service on each call, so the same
     * instance stays usable across reconnects.
     */
    public final Lazy proxyLazy;

    /**
     * Only the latest waiting callback is kept: a second bindListener call before the connection
     * arrives replaces the first.
     */
    public FileEncryptController.ResultCallback callback;

    public final Lazy connectionLazy;

    public EncryptionService service;

    public EncryptControllerS(BaseVMActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.proxyLazy = LazyKt.lazy(new ProxyFactory());
        this.connectionLazy = LazyKt.lazy(new ConnectionFactory());
    }

    /**
     * Static helpers through which EncryptProxy and EncryptServiceConnection read and write this
     * controller's state.
     */
    public static final EncryptionService serviceOf(EncryptControllerS controllerS) {
        return controllerS.service;
    }

    public static final EncryptProxy proxyOf(EncryptControllerS controllerS) {
        return controllerS.getEncryptProxy();
    }

    public static final FileEncryptController.ResultCallback callbackOf(EncryptControllerS controllerS) {
        return controllerS.callback;
    }

    public static final void setService(EncryptControllerS controllerS, EncryptionService encryptionService) {
        controllerS.service = encryptionService;
    }

    public static final void setCallback(EncryptControllerS controllerS, FileEncryptController.ResultCallback resultCallback) {
        controllerS.callback = resultCallback;
    }

    @Override
    public void release() {
        unbindEncryptService();
    }

    @Override
    public void bindListener(FileEncryptController.ResultCallback callback) {
        Unit unit;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null service means there is no live connection, so the callback must wait for a bind.
        if (this.service == null) {
            unit = null;
        } else {
            callback.onResult(getEncryptProxy());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            FileLogger.debugWithTag("FileEncryptController", "runEncryptTask: EncryptService need rebind");
            this.callback = callback;
            bindEncryptService();
        }
    }

    public void bindEncryptService() {
        FileLogger.debugWithTag("FileEncryptController", "bindEncryptService");
        try {
            Intent intent = new Intent();
            intent.setAction("com.oplus.encryption.EncyptionService");
            intent.setPackage("com.oplus.encryption");
            // The service is created if it is not running.
            // A failure is only logged and leaves the callback waiting.
            getActivity().bindService(intent, getServiceConnection(), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            FileLogger.debugWithTag("FileEncryptController", Intrinsics.stringPlus("bindService error: ", e.getMessage()));
        }
    }

    /**
     * Returns the same ServiceConnection every time, because unbindService must receive the
     * instance that was passed to bindService.
     */
    public final EncryptServiceConnection getServiceConnection() {
        return (EncryptServiceConnection) this.connectionLazy.getValue();
    }

    public final EncryptProxy getEncryptProxy() {
        return (EncryptProxy) this.proxyLazy.getValue();
    }

    public final void unbindEncryptService() {
        FileLogger.debugWithTag("FileEncryptController", "unbindEncryptService");
        try {
            getActivity().unbindService(getServiceConnection());
            // The fields are cleared only after unbindService returns. If it throws, they keep
            // their values and the error is only logged.
            this.service = null;
            this.callback = null;
        } catch (Exception e) {
            FileLogger.debugWithTag("FileEncryptController", Intrinsics.stringPlus("unbindService error: ", e.getMessage()));
        }
    }

    public final class ProxyFactory extends Lambda<EncryptProxy> implements Function0<EncryptProxy> {

        @Override
        public final EncryptProxy invoke() {
            return new EncryptProxy(EncryptControllerS.this);
        }

        public ProxyFactory() {
            super(0);
        }
    }

    public final class ConnectionFactory extends Lambda<EncryptServiceConnection> implements Function0<EncryptServiceConnection> {

        @Override
        public final EncryptServiceConnection invoke() {
            return new EncryptServiceConnection(EncryptControllerS.this);
        }

        public ConnectionFactory() {
            super(0);
        }
    }
}
