/*
 * Does the same bind, register and forward work as the other SynergyClient implementation, but
 * against a service that takes FileTransfer and TransferRecord data directly. open needs a
 * delegate set first, and the connection registers clientStub and serviceStub once the binder
 * arrives. request and sync return the service's result, or -3 when there is no service or a
 * remote call fails. bound and bindRequested let close tell a live connection from a pending bind.
 */
package app.synergy2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import opluscallback.OplusFileCallback;
import opluscallback.OplusResponseCallback;

import synergycallback.ClientDelegate;
import synergycallback.TransferCallback;

import transferinfo.TransferRecord;

import java.util.List;

import synergy.transfer.FileTransfer;
import synergy.transfer.SynergyService;

public class OplusSynergyClient implements SynergyClient {
    public SynergyService service;
    public Context context;
    public boolean bound;
    public OplusFileCallback clientStub;
    public OplusResponseCallback serviceStub;
    public ClientDelegate delegate;
    private boolean bindRequested;
    /**
     * onServiceConnected and onServiceDisconnected are the only places that set service and bound
     * from the binder.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("SynergyClient", "onServiceConnected");
            OplusSynergyClient.this.service = SynergyService.Stub.asInterface(service);
            if (OplusSynergyClient.this.service != null) {
                OplusSynergyClient.this.bound = true;
                // A registration failure is logged only; bound stays true and the delegate is
                // still notified.
                try {
                    OplusSynergyClient.this.service.registerFileCallback(OplusSynergyClient.this.clientStub);
                    OplusSynergyClient.this.service.registerResponseCallback(OplusSynergyClient.this.serviceStub);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (OplusSynergyClient.this.delegate != null) {
                    OplusSynergyClient.this.delegate.onConnected();
                }
            } else {
                Log.e("SynergyClient", "onServiceConnected but ISynergyService is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("SynergyClient", "onServiceDisconnected");
            OplusSynergyClient.this.service = null;
            OplusSynergyClient.this.bound = false;
            if (OplusSynergyClient.this.delegate != null) {
                OplusSynergyClient.this.delegate.onDisconnected();
            }
        }
    };

    public OplusSynergyClient(final Context context) {
        this.context = context;
        clientStub = new OplusFileCallback();
        serviceStub = new OplusResponseCallback();
    }

    // Returns -3 when the service is not bound or the remote call fails
    @Override
    public int request(TransferRecord info) {
        if (service == null) {
            return -3;
        }
        try {
            return service.sendFile(FileTransfer.fromRecord(info));
        } catch (RemoteException e) {
            e.printStackTrace();
            return -3;
        }
    }

    @Override
    public void registerCallback(TransferCallback callback) throws RemoteException {
        if (clientStub == null) {
            return;
        }

        // The callback is handed to the stub as is, with no conversion, so it takes effect even
        // before the service connects.
        clientStub.setCallback(callback);
        if (service == null || !bound) {
            return;
        }
        service.registerFileCallback(clientStub);
    }

    @Override
    public void open() {
        Log.d("SynergyClient", "open mIsBind:" + bound);
        if (delegate == null) {
            Log.d("SynergyClient", "not register SynergyClientManagerDelegate");
        } else if (!bound) {
            Intent intent = new Intent();
            intent.setAction("com.oplus.synergy.service.command");
            intent.setPackage("com.oplus.synergy");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            bindRequested = true;
        } else {
            delegate.onConnected();
        }
    }

    @Override
    public void close() {
        Log.d("SynergyClient", "close mIsBind:" + bound);
        // If bound is true, service was set by onServiceConnected, which is the only place that
        // sets bound to true.
        if (bound) {
            bound = false;
            if (delegate != null) {
                delegate.onDisconnected();
            }
            try {
                service.unregisterFileCallback(clientStub);
                service.unregisterResponseCallback(serviceStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            context.unbindService(connection);
            bindRequested = false;
            return;
        }
        // Unlike the bound branch, this path falls through to the "is closing" log.
        if (bindRequested) {
            bindRequested = false;
            context.unbindService(connection);
        }
        Log.d("SynergyClient", "is closing");
    }

    @Override
    public void unregisterCallback(TransferCallback callback) throws RemoteException {
        if (clientStub == null) {
            return;
        }
        clientStub.setCallback(null);
        if (service == null || !bound) {
            return;
        }
        service.unregisterFileCallback(clientStub);
    }

    @Override
    public int sync(List<FileTransfer> fileTransfers) {
        if (service == null) {
            return -3;
        }
        try {
            // The list goes to the service unconverted; null is passed through as is.
            return service.sendFiles(fileTransfers);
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
