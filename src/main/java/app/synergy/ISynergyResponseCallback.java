/*
 * Stub side of a binder callback that reports started, response and cancelled events. It unpacks
 * each call by numeric code after checking the interface token, invokes the matching abstract
 * method and replies with only the no-exception header.
 */
package app.synergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISynergyResponseCallback extends IInterface {
    void onStarted();
    void onResponse(ResponseData data);
    void onCancelled();
    abstract class Stub extends Binder implements ISynergyResponseCallback {
        public static final String DESCRIPTOR = "com.heytap.synergy.api.ISynergyResponseCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Codes are fixed by this switch, not by declaration order: 1 is onStarted, 2 is
                // onCancelled and 3 is onResponse.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStarted();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancelled();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    final ResponseData _arg0;
                    // A leading int of 0 marks a null ResponseData; otherwise the message string
                    // follows.
                    if ((0 != data.readInt())) {
                        _arg0 = ResponseData.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResponse(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
