package app.synergy2;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import synergycallback.ClientDelegate;
import synergycallback.TransferCallback;

import transferinfo.TransferRecord;

import java.util.List;

import synergy.transfer.FileTransfer;

public class SynergyClientManager {
    public SynergyClient client;
    public Context context;

    /**
     * With a null context, both fields stay null. client can also be null when no synergy package
     * is installed.
     */
    public SynergyClientManager(Context context) {
        if (context == null) {
            Log.e("SynergyClientManager", "SynergyClientManager, context is null");
            return;
        }

        // Uses the application context, so the client does not hold on to an activity.
        this.context = context.getApplicationContext();
        client = SynergyClientBuilder.getInstance().build(this.context);
    }


    public void close2() {
        ensureClient(client).close();
    }

    public int sync(List<FileTransfer> fileTransfers) {
        return ensureClient(client).sync(fileTransfers);
    }

    public void open() {
        client = ensureClient(client);
        client.open();
    }

    public int request(TransferRecord info) {
        return ensureClient(client).request(info);
    }

    public void setDelegate(ClientDelegate delegate) {
        ensureClient(client).setDelegate(delegate);
    }

    public void registerCallback(TransferCallback callback) throws RemoteException {
        ensureClient(client).registerCallback(callback);
    }

    /**
     * A client built here is returned but not stored in client, so each call builds a new one with
     * its own binding and delegate. build can still return null.
     */
    public final SynergyClient ensureClient(SynergyClient synergyClient) {
        if (synergyClient == null) {
            Log.e("SynergyClientManager", "synergyClient is null!");
            synergyClient = SynergyClientBuilder.getInstance().build(context);
        }
        return synergyClient;
    }

    public void clearDelegate() {
        ensureClient(client).clearDelegate();
    }

    public void unregisterCallback(TransferCallback callback) throws RemoteException {
        ensureClient(client).unregisterCallback(callback);
    }

}
