/*
 * Receives the outcome of a request from a remote process. Stub maps code 1 to onAccepted, 2 to
 * onRejected and 3 to onResponse, each after the token is checked, and replies with only a
 * no-exception header.
 */
package synergy.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResponseCallback extends IInterface {
    void onAccepted();

    void onRejected();

    void onResponse(ResponseInfo info);

    abstract class Stub extends Binder implements ResponseCallback {
        public Stub() {
            attachInterface(this, "com.oplus.synergy.api.ISynergyResponseCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The nested checks test codes 1, 2 and 3 from the outside in. Only codes outside
            // those three reach the descriptor query and the Binder fallback below.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // interface descriptor query
                        if (code == 1598968902) {
                            reply.writeString("com.oplus.synergy.api.ISynergyResponseCallback");
                            return true;
                        }
                        return super.onTransact(code, data, reply, flags);
                    }
                    data.enforceInterface("com.oplus.synergy.api.ISynergyResponseCallback");
                    ResponseInfo info;
                    // A nonzero marker means a ResponseInfo follows; with 0 the handler gets null.
                    if (data.readInt() != 0) {
                        info = ResponseInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    onResponse(info);
                    reply.writeNoException();
                    return true;
                }
                // Code 2: a rejection carries no arguments.
                data.enforceInterface("com.oplus.synergy.api.ISynergyResponseCallback");
                onRejected();
                reply.writeNoException();
                return true;
            }
            // Code 1: an acceptance, also without arguments.
            data.enforceInterface("com.oplus.synergy.api.ISynergyResponseCallback");
            onAccepted();
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
