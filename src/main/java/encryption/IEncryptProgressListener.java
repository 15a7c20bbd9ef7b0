/*
 * Binder callback interface for progress reports. Stub decodes each incoming transaction by its
 * code, checks the interface token, reads the arguments and calls the matching method on the
 * implementation.
 */
package encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEncryptProgressListener extends IInterface {

    void onComplete();
    void onProgressChanged(int progress);
    void onStatusUpdate(int status, int fileCount);


    public static abstract class Stub extends Binder implements IEncryptProgressListener {
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process can return it directly without a proxy.
            attachInterface(this, "com.coloros.encryption.IEncryptProgressListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.coloros.encryption.IEncryptProgressListener");
                    return true;
                case 1:
                    // enforceInterface rejects a parcel whose token is not this descriptor before
                    // any argument is read.
                    data.enforceInterface("com.coloros.encryption.IEncryptProgressListener");
                    onComplete();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.coloros.encryption.IEncryptProgressListener");
                    onProgressChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.coloros.encryption.IEncryptProgressListener");
                    // Arguments are read in order, status first and then fileCount, so the sender
                    // must write them in that same order.
                    onStatusUpdate(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes other than 1 to 3 fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
