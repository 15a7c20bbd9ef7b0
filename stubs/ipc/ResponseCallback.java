// Stands in for the vendor IPC library's binder callback (package renamed ipc) that carries an
// asynchronous component's response back to the caller.
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResponseCallback extends IInterface {
    void onReceive(RemoteResponse response) throws RemoteException;

    abstract class Stub extends Binder implements ResponseCallback {
        private static final String DESCRIPTOR = "ipc.ResponseCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
