/*
 * Front for whichever SynergyClient the builder picks for this device, built once from the
 * application context. Every method passes through ensureClient, so a missing client is rebuilt on
 * demand. Calls without a client do nothing, and request and sync return -3.
 */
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

    public SynergyClientManager(Context context) {
        // With a null context both fields stay null, so ensureClient calls build(null), which logs
        // and returns null; every call then does nothing or returns -3.
        if (context == null) {
            Log.e("SynergyClientManager", "SynergyClientManager, context is null");
            return;
        }

        // Keeping the application context ties the client's service binding to the process rather
        // than to a short-lived caller context.
        this.context = context.getApplicationContext();
        client = SynergyClientBuilder.getInstance().build(this.context);
    }


    public void close2() {
        SynergyClient synergyClient = ensureClient(client);
        if (synergyClient != null) synergyClient.close();
    }

    public int sync(List<FileTransfer> fileTransfers) {
        SynergyClient synergyClient = ensureClient(client);
        return synergyClient == null ? -3: synergyClient.sync(fileTransfers);
    }

    public void open() {
        // Only open stores the result of ensureClient, so a client rebuilt here is the one that
        // later calls reuse.
        client = ensureClient(client);
        if (client != null) client.open();
    }

    public int request(TransferRecord info) {
        SynergyClient synergyClient = ensureClient(client);
        return synergyClient == null ? -3: synergyClient.request(info);
    }

    public void setDelegate(ClientDelegate delegate) {
        SynergyClient synergyClient = ensureClient(client);
        if (synergyClient != null) synergyClient.setDelegate(delegate);
    }

    public void registerCallback(TransferCallback callback) throws RemoteException {
        SynergyClient synergyClient = ensureClient(client);
        if (synergyClient != null) synergyClient.registerCallback(callback);
    }

    /**
     * A client built here is returned but not stored in client, so each call builds a new one with
     * its own binding and delegate. build can still return null: then each call here does nothing,
     * and request and sync return -3 as a client with no service does.
     */
    public final SynergyClient ensureClient(SynergyClient synergyClient) {
        if (synergyClient == null) {
            Log.e("SynergyClientManager", "synergyClient is null!");
            synergyClient = SynergyClientBuilder.getInstance().build(context);
        }
        return synergyClient;
    }

    public void clearDelegate() {
        SynergyClient synergyClient = ensureClient(client);
        if (synergyClient != null) synergyClient.clearDelegate();
    }

    public void unregisterCallback(TransferCallback callback) throws RemoteException {
        SynergyClient synergyClient = ensureClient(client);
        if (synergyClient != null) synergyClient.unregisterCallback(callback);
    }

}
