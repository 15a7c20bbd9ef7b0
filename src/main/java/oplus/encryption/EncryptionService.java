/*
 * Client-side binder interface to an encryption service. asInterface returns the local object when
 * the binder lives in this process and otherwise wraps it in a Proxy that marshals each call into
 * a Parcel. setEnabled goes out as transaction 4 and encryptFiles as transaction 3, with an
 * optional progress listener passed as a binder so the service can report back through it.
 */
package oplus.encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface EncryptionService extends IInterface {
    void setEnabled(boolean enabled) throws RemoteException;

    int encryptFiles(List<String> list, int[] array, boolean flag, EncryptProgressListener encryptProgressListener) throws RemoteException;

    abstract class Stub extends Binder implements EncryptionService {
        public static EncryptionService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.oplus.encryption.EncyptionInterface");
            if (localInterface != null && localInterface instanceof EncryptionService) {
                return (EncryptionService) localInterface;
            }
            return new Proxy(binder);
        }

        public static EncryptionService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements EncryptionService {
            public IBinder remote;
            public static EncryptionService defaultImpl;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.encryption.EncyptionInterface");
                    data.writeInt(enabled ? 1 : 0);
                    // When the remote does not handle the transaction and a fallback
                    // implementation is set, the call is delegated to it instead of reading the
                    // reply.
                    if (!remote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEnabled(enabled);
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the fallback return and
                    // thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int encryptFiles(List<String> list, int[] array, boolean flag, EncryptProgressListener encryptProgressListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.encryption.EncyptionInterface");
                    // Arguments are written in the order the receiving side must read them: paths,
                    // int array, flag as 1 or 0, then the listener binder or null.
                    data.writeStringList(list);
                    data.writeIntArray(array);
                    data.writeInt(flag ? 1 : 0);
                    data.writeStrongBinder(encryptProgressListener != null ? encryptProgressListener.asBinder() : null);
                    if (!remote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().encryptFiles(list, array, flag, encryptProgressListener);
                    }
                    reply.readException();
                    // The result int follows the exception header in the reply.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
