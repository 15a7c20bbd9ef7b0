/*
 * Client side of a Binder service that sends files and registers listeners. asInterface turns a
 * service IBinder into a SynergyService: the object found by queryLocalInterface if there is one,
 * otherwise a Proxy. The Proxy flattens each call into a Parcel, sends it under a fixed
 * transaction code and reads the reply. Callbacks are passed as binders so the service can call
 * back into FileTransferCallback and ResponseCallback stubs. When the remote side does not handle
 * a code, a proxy can forward the call to a static default implementation.
 */
package synergy.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface SynergyService extends IInterface {

    int sendFile(FileTransfer info) throws RemoteException;

    int sendFiles(List<FileTransfer> info) throws RemoteException;

    void registerFileCallback(FileTransferCallback callback) throws RemoteException;
    void unregisterFileCallback(FileTransferCallback callback) throws RemoteException;

    void registerResponseCallback(ResponseCallback callback) throws RemoteException;
    void unregisterResponseCallback(ResponseCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements SynergyService {

        /**
         * A null binder yields null rather than a proxy. A local object that is not a
         * SynergyService is wrapped in a Proxy, as a remote binder is.
         */
        public static SynergyService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.oplus.synergy.api.ISynergyService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SynergyService)) {
                return new Proxy(iBinder);
            }
            return (SynergyService) queryLocalInterface;
        }

        /**
         * Returns the static default shared by all proxies, which stays null until
         * Proxy.defaultImpl is assigned.
         */
        public static SynergyService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements SynergyService {
            public IBinder remote;

            /**
             * Because this field is static, one assignment affects every Proxy. The proxies use it
             * only when transact returns false.
             */
            public static SynergyService defaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int sendFile(FileTransfer fileTransfer) throws RemoteException {
                // Both parcels come from the shared pool and are recycled once on each exit path
                // below.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res = 0;

                try {
                    // The interface token must be written first, because the receiving stub checks
                    // it before it reads any argument.
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    // Writes a presence marker before the object: 1 followed by the six
                    // FileTransfer fields, or only 0 for null. This matches the marker check on
                    // the receiving side.
                    if (fileTransfer != null) {
                        data.writeInt(1);
                        fileTransfer.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // transact returns false when the remote side does not handle the code. The
                    // reply is read if the call succeeded or if no default is set. readException
                    // then rethrows any exception the service reported, and readInt yields the
                    // result code.
                    boolean res2 = this.remote.transact(6, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        res = reply.readInt();
                    } else {
                        res = SynergyService.Stub.getDefaultImpl().sendFile(fileTransfer);
                    }
                } catch (Throwable th) {
                    // Recycles both parcels and rethrows the same failure, so the caller sees it
                    // unchanged. The throw leaves the method, so the recycle calls below do not
                    // run a second time.
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                return res;
            }

            @Override
            public int sendFiles(List<FileTransfer> fileTransfers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res = 0;

                try {
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    // writeTypedList writes the element count, or -1 for a null list, then each
                    // element with its own presence marker.
                    data.writeTypedList(fileTransfers);

                    // Uses transaction 7; the result and the fallback work as in sendFile.
                    boolean res2 = this.remote.transact(7, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        res = reply.readInt();
                    } else {
                        res = SynergyService.Stub.getDefaultImpl().sendFiles(fileTransfers);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                return res;
            }

            @Override
            public void registerFileCallback(FileTransferCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    // Sends the callback's binder rather than the object, so the service gets a
                    // reference through which it can invoke the callback here. A null callback is
                    // sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    // Codes 4 and 5 register and unregister file callbacks. Only an exception
                    // header is read back.
                    boolean res2 = this.remote.transact(4, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SynergyService.Stub.getDefaultImpl().registerFileCallback(callback);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }

            @Override
            public void unregisterFileCallback(FileTransferCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    boolean res2 = this.remote.transact(5, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SynergyService.Stub.getDefaultImpl().unregisterFileCallback(callback);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }

            @Override
            public void registerResponseCallback(ResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    // Response callbacks use codes 10 and 11, separate from the file-callback
                    // codes 4 and 5.
                    boolean res2 = this.remote.transact(10, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SynergyService.Stub.getDefaultImpl().registerResponseCallback(callback);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }

            @Override
            public void unregisterResponseCallback(ResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.synergy.api.ISynergyService");

                    // The binder is sent as in registerResponseCallback, and a null callback again
                    // reaches the service as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    boolean res2 = this.remote.transact(11, data, reply, 0);
                    if (res2 || SynergyService.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SynergyService.Stub.getDefaultImpl().unregisterResponseCallback(callback);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }
        }
    }


}
