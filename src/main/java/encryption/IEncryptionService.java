/*
 * Client side of a binder encryption service. asInterface returns the local implementation when
 * the binder lives in this process and otherwise wraps it in Proxy. Proxy marshals each call into
 * a Parcel and sends it with a fixed transaction code. When transact reports the code as unhandled
 * and a static defaultImpl has been set, the call goes to defaultImpl instead.
 */
package encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IEncryptionService extends IInterface {
    void setEncryptEnabled(boolean enabled) throws RemoteException;

    int encrypt(List<String> originPathList, int[] keyTypeList, boolean flag,
            IEncryptProgressListener progressListener) throws RemoteException;

    public static abstract class Stub extends Binder implements IEncryptionService {
        public static IEncryptionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor must match, character for character, the token the proxy writes and
            // the remote side checks.
            IInterface queryLocalInterface = obj.queryLocalInterface("com.coloros.encryption.EncyptionInterface");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IEncryptionService)) {
                return (IEncryptionService) queryLocalInterface;
            }
            return new Proxy(obj);
        }

        public static IEncryptionService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements IEncryptionService {
            public IBinder remote;
            /**
             * Static and shared by every Proxy; it is null by default, and while it stays null
             * every call reads its result from the reply parcel.
             */
            public static IEncryptionService defaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void setEncryptEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coloros.encryption.EncyptionInterface");
                    // Booleans travel as ints, 1 for true and 0 for false.
                    data.writeInt(enabled ? 1 : 0);
                    // If transact returns true, or returns false with no default implementation,
                    // readException rethrows any exception the remote recorded; only a false
                    // return with defaultImpl set reroutes the call.
                    if (this.remote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setEncryptEnabled(enabled);
                    }
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int encrypt(List<String> originPathList, int[] keyTypeList, boolean flag,
                    IEncryptProgressListener progressListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coloros.encryption.EncyptionInterface");
                    // The write order (paths, key types, flag, listener binder) is the order the
                    // receiving side must read.
                    data.writeStringList(originPathList);
                    data.writeIntArray(keyTypeList);
                    data.writeInt(flag ? 1 : 0);
                    // A null listener is sent as a null binder rather than skipped, which keeps
                    // the later field positions fixed.
                    data.writeStrongBinder(progressListener != null ? progressListener.asBinder() : null);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The int result is read only after readException, since any exception
                        // occupies the head of the reply.
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().encrypt(originPathList, keyTypeList, flag, progressListener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
