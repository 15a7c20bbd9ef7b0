/*
 * Contract shared by the two service clients: call setDelegate, then open to bind, and close to
 * unbind. request and sync return the service's result code, and both implementations here return
 * -3 when no service is available.
 */
package app.synergy2;

import android.os.RemoteException;

import synergycallback.ClientDelegate;
import synergycallback.TransferCallback;

import transferinfo.TransferRecord;

import java.util.List;

import synergy.transfer.FileTransfer;

public interface SynergyClient {
    int request(TransferRecord info);

    void registerCallback(TransferCallback callback) throws RemoteException;

    void open();

    void close();

    void unregisterCallback(TransferCallback callback) throws RemoteException;

    int sync(List<FileTransfer> fileTransfers);

    void setDelegate(ClientDelegate delegate);

    void clearDelegate();
}
