// Stand-in for the device's synergy service (package com.oplus.synergy, action
// com.oplus.synergy.service.command), which hands the app's files to a connected PC or pad. It keeps
// the files it is sent and the callbacks registered with it, and answers each send by accepting it.
package host;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import synergy.transfer.FileTransfer;
import synergy.transfer.FileTransferCallback;
import synergy.transfer.ResponseCallback;
import synergy.transfer.SynergyService;

public class SynergyServiceStandIn extends Service {
    public static final List<FileTransfer> received = new ArrayList<>();
    public static final List<FileTransferCallback> fileCallbacks = new ArrayList<>();
    public static final List<ResponseCallback> responseCallbacks = new ArrayList<>();

    /** The service's binder, in this process, under the descriptor the client asks for. */
    public static class ServiceBinder extends Binder implements SynergyService {
        public ServiceBinder() {
            attachInterface(this, "com.oplus.synergy.api.ISynergyService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int sendFile(FileTransfer info) throws RemoteException {
            received.add(info);
            accept();
            return 0;
        }

        @Override
        public int sendFiles(List<FileTransfer> info) throws RemoteException {
            received.addAll(info);
            accept();
            return 0;
        }

        private void accept() {
            for (ResponseCallback callback : responseCallbacks) {
                callback.onAccepted();
            }
        }

        @Override
        public void registerFileCallback(FileTransferCallback callback) {
            // A callback already registered stays registered once, as a RemoteCallbackList keeps it.
            if (!fileCallbacks.contains(callback)) {
                fileCallbacks.add(callback);
            }
        }

        @Override
        public void unregisterFileCallback(FileTransferCallback callback) {
            fileCallbacks.remove(callback);
        }

        @Override
        public void registerResponseCallback(ResponseCallback callback) {
            responseCallbacks.add(callback);
        }

        @Override
        public void unregisterResponseCallback(ResponseCallback callback) {
            responseCallbacks.remove(callback);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }
}
