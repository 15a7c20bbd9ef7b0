// Stands in for the vendor IPC library's binder interface of a published component (package
// renamed ipc). asInterface gives the component behind a binder of this process; a binder of
// another process has no proxy here and gives null.
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.oplus.epona.Request;

public interface RemoteComponent extends IInterface {
    RemoteResponse call(Request request) throws RemoteException;

    void asyncCall(Request request, ResponseCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements RemoteComponent {
        private static final String DESCRIPTOR = "ipc.RemoteComponent";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteComponent asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteComponent ? (RemoteComponent) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
