/*
 * Binds to a remote synergy service and relays file transfer calls to it. open must come after
 * setDelegate, because without a delegate it does nothing. Once bound, the connection registers
 * clientStub and serviceStub and tells the delegate. request and sync convert records with
 * SynergyConverter and forward them, returning -3 when there is no service. registerCallback
 * installs a TaskStore adapter on clientStub that converts each model in both directions. bound
 * marks a live connection and bindRequested a pending bind, and close uses both to decide whether
 * to unregister and unbind.
 */
package app.synergy2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.synergy.FileTransferInfo;
import app.synergy.ISynergyService;
import app.task.TaskStore;

import heytapcallback.HeytapFileCallback;
import heytapcallback.HeytapResponseCallback;

import heytapmodel.DisplayState;
import heytapmodel.FileCountModel;
import heytapmodel.FileTransferModel;

import synergycallback.ClientDelegate;
import synergycallback.TransferCallback;

import transferinfo.TransferRecord;

import java.util.List;

import synergy.transfer.FileTransfer;

public class HeytapSynergyClient implements SynergyClient {
    public Context context;
    public ClientDelegate delegate;
    public ISynergyService service;
    public boolean bound;
    private boolean bindRequested;
    public HeytapFileCallback clientStub;
    public HeytapResponseCallback serviceStub;
    /**
     * Both connection callbacks change service and bound, which request, sync, registerCallback
     * and close read.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("SynergyClient", "onServiceConnected");
            HeytapSynergyClient.this.service = ISynergyService.Stub.asInterface(service);
            if (HeytapSynergyClient.this.service != null) {
                HeytapSynergyClient.this.bound = true;
                // A failed registration is only logged, and the delegate is still told it is
                // connected.
                try {
                    HeytapSynergyClient.this.service.registerFileTransferCallback(HeytapSynergyClient.this.clientStub);
                    HeytapSynergyClient.this.service.registerResponseCallback(HeytapSynergyClient.this.serviceStub);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (HeytapSynergyClient.this.delegate != null) {
                    HeytapSynergyClient.this.delegate.onConnected();
                }
            } else {
                Log.e("SynergyClient", "onServiceConnected but ISynergyService is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("SynergyClient", "onServiceDisconnected");
            // Clearing service makes request and sync return -3 until the next connection.
            HeytapSynergyClient.this.service = null;
            HeytapSynergyClient.this.bound = false;
            if (HeytapSynergyClient.this.delegate != null) {
                HeytapSynergyClient.this.delegate.onDisconnected();
            }
        }
    };

    public HeytapSynergyClient(final Context context) {
        this.context = context;
        clientStub = new HeytapFileCallback();
        serviceStub = new HeytapResponseCallback();
    }

    // Returns -3 when the service is not bound or the remote call fails
    @Override
    public int request(TransferRecord info) {
        if (service == null) {
            return -3;
        }
        try {
            // The record goes through two conversions: first to the model type, then to the
            // parcelable type the service accepts.
            return service.sendFile(FileTransferInfo.fromModel(SynergyConverter.fromInfo(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
            return -3;
        }
    }

    @Override
    public void registerCallback(final TransferCallback callback) throws RemoteException {
        if (clientStub == null) {
            return;
        }
        // The listener is set even when not bound, so a later onServiceConnected registers
        // clientStub with this adapter already in place.
        clientStub.setListener(new TaskStore() {
            @Override
            public final List<FileTransferModel> query(FileCountModel fileCountModel) {
                return SynergyConverter.fromInfoList(callback.query(SynergyConverter.toParams(fileCountModel)));
            }

            @Override
            public final void update(FileTransferModel fileTransferModel) {
                callback.update(SynergyConverter.toInfo(fileTransferModel));
            }

            @Override
            public final void remove(FileTransferModel fileTransferModel) {
                callback.remove(SynergyConverter.toInfo(fileTransferModel));
            }

            @Override
            public final boolean matches(String name, String sender) {
                return callback.matches(name, sender);
            }

            @Override
            public final void register(DisplayState displayState) {
                callback.register(SynergyConverter.toDisplayEvent(displayState));
            }

            @Override
            public final void add(FileTransferModel fileTransferModel) {
                callback.add(SynergyConverter.toInfo(fileTransferModel));
            }
        });
        // When bound, clientStub is registered once more here, on top of the registration made on
        // connection.
        if (service == null || !bound) {
            return;
        }
        service.registerFileTransferCallback(clientStub);
    }

    @Override
    public void open() {
        Log.d("SynergyClient", "open mIsBind:" + bound);
        if (delegate == null) {
            Log.d("SynergyClient", "not register SynergyClientManagerDelegate");
        } else if (!bound) {
            Intent intent = new Intent();
            intent.setAction("com.heytap.synergy.service.command");
            intent.setPackage("com.heytap.synergy");
            // The service is started if it is not running.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            bindRequested = true;
        } else {
            // When already bound, the delegate gets the same onConnected signal without a new
            // bind.
            delegate.onConnected();
        }
    }

    @Override
    public void close() {
        Log.d("SynergyClient", "close mIsBind:" + bound);
        // The delegate hears onDisconnected before the stubs are unregistered and the service is
        // unbound.
        if (bound) {
            bound = false;
            if (delegate != null) {
                delegate.onDisconnected();
            }
            try {
                service.unregisterFileTransferCallback(clientStub);
                service.unregisterResponseCallback(serviceStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            context.unbindService(connection);
            bindRequested = false;
            return;
        }
        // This branch covers a bind that was requested but never connected; unbinding cancels it.
        if (bindRequested) {
            bindRequested = false;
            context.unbindService(connection);
            return;
        }
        Log.d("SynergyClient", "is closing");
    }

    @Override
    public void unregisterCallback(final TransferCallback callback) throws RemoteException {
        if (clientStub == null) {
            return;
        }
        // The listener is cleared before the service is told, so no further events reach the old
        // callback.
        clientStub.setListener(null);
        if (service == null || !bound) {
            return;
        }
        service.unregisterFileTransferCallback(clientStub);
    }

    @Override
    public int sync(List<FileTransfer> fileTransfers) {
        if (service == null) {
            return -3;
        }
        try {
            return service.sendFiles(SynergyConverter.toHeytapList(fileTransfers));
        } catch (RemoteException e) {
            e.printStackTrace();
            return -3;
        }
    }

    @Override
    public void setDelegate(ClientDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void clearDelegate() {
        delegate = null;
    }
}
