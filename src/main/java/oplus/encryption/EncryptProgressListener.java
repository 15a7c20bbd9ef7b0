/*
 * Binder callback for encryption progress: the remote side sends transactions that the Stub
 * unpacks and forwards to onFinished, onProgress or onStatusChanged on the implementing object.
 */
package oplus.encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EncryptProgressListener extends IInterface {
    void onProgress(int progress);

    void onFinished();

    void onStatusChanged(int status, int extra);

    abstract class Stub extends Binder implements EncryptProgressListener {
        /**
         * Registers this object under the descriptor so that a same-process queryLocalInterface
         * lookup returns it directly.
         */
        public Stub() {
            attachInterface(this, "com.oplus.encryption.IEncryptProgressListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION
            if (code == 1598968902) {
                reply.writeString("com.oplus.encryption.IEncryptProgressListener");
                return true;
            }
            switch (code) {
                case 1:
                    // Each case checks the interface token before reading arguments, and codes 1,
                    // 2 and 3 map to onFinished, onProgress and onStatusChanged.
                    data.enforceInterface("com.oplus.encryption.IEncryptProgressListener");
                    onFinished();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.oplus.encryption.IEncryptProgressListener");
                    onProgress(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.oplus.encryption.IEncryptProgressListener");
                    // The two ints are read in parcel order, so the sender must write status
                    // before extra.
                    onStatusChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
