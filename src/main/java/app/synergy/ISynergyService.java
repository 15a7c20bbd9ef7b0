/*
 * Client-side binder interface for a synergy service: registering and unregistering response and
 * file transfer callbacks, and sending one or more files for an int result. asInterface returns a
 * same-process implementation directly or wraps a remote IBinder in Proxy. Proxy's methods marshal
 * the arguments, call transact with a TRANSACTION_ code and read the reply. When transact reports
 * the call unhandled and a default implementation is set, Proxy forwards the call there instead.
 */
package app.synergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISynergyService extends IInterface {
    void registerResponseCallback(ISynergyResponseCallback resCB) throws android.os.RemoteException;
    void unregisterResponseCallback(ISynergyResponseCallback resCB) throws android.os.RemoteException;
    void registerFileTransferCallback(ISynergyFileTransferCallback appCB) throws RemoteException;
    void unregisterFileTransferCallback(ISynergyFileTransferCallback appCB) throws RemoteException;
    int sendFile(FileTransferInfo info) throws RemoteException;
    int sendFiles(List<FileTransferInfo> fileList) throws RemoteException;
    abstract class Stub extends Binder implements ISynergyService{
        /**
         * Written as the interface token at the start of each Proxy call; the receiving side must
         * check for the same string.
         */
        public static final String DESCRIPTOR = "com.heytap.synergy.api.ISynergyService";

        /**
         * Cast an IBinder object into an com.heytap.synergy.api.ISynergyService interface,
         * generating a proxy if needed.
         */
        public static ISynergyService asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // queryLocalInterface finds a Binder in this process that attached itself under
            // DESCRIPTOR, so same-process callers skip marshalling; the instanceof check rejects
            // another type registered under that descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ISynergyService))) {
                return ((ISynergyService)iin);
            }
            return new Proxy(obj);
        }

        /**
         * Fallback each Proxy method uses when transact returns false; it starts null.
         */
        public static ISynergyService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements ISynergyService {

            /**
             * Implementation returned by getDefaultImpl().
             */
            public static ISynergyService sDefaultImpl;
            /**
             * Remote binder that each call is sent through; asBinder returns it rather than the
             * proxy.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerFileTransferCallback(ISynergyFileTransferCallback appCB) throws android.os.RemoteException {
                // Parcels come from the Parcel pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than skipped.
                    _data.writeStrongBinder((((appCB!=null))?(appCB.asBinder()):(null)));
                    // Flag 0 makes this a two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerFileTransferCallback, _data, _reply, 0);
                    // A false result means the remote did not handle this code; the call is then
                    // replayed on the default implementation if one is set, otherwise the reply is
                    // read as usual.
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        ISynergyService.Stub.getDefaultImpl().registerFileTransferCallback(appCB);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply header.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public int sendFile(FileTransferInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Presence marker: 1 followed by the FileTransferInfo fields, or 0 alone for
                    // null, the same layout the callback stubs read.
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendFile, _data, _reply, 0);
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        // Returns early, and finally still recycles both parcels.
                        return ISynergyService.Stub.getDefaultImpl().sendFile(info);
                    }
                    _reply.readException();
                    // The result int follows the no-exception header.
                    int _result = _reply.readInt();
                    return _result;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterFileTransferCallback(ISynergyFileTransferCallback appCB) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((appCB!=null))?(appCB.asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterFileTransferCallback, _data, _reply, 0);
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        ISynergyService.Stub.getDefaultImpl().unregisterFileTransferCallback(appCB);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int sendFiles(List<FileTransferInfo> fileList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeTypedList writes the count, then each element behind its own presence
                    // marker; a null list goes out as count -1.
                    _data.writeTypedList(fileList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendFiles, _data, _reply, 0);
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        return ISynergyService.Stub.getDefaultImpl().sendFiles(fileList);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerResponseCallback(ISynergyResponseCallback resCB) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same null handling as the file transfer callback: a null callback becomes a
                    // null binder.
                    _data.writeStrongBinder((((resCB != null)) ? (resCB.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerResponseCallback, _data, _reply, 0);
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        ISynergyService.Stub.getDefaultImpl().registerResponseCallback(resCB);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterResponseCallback(ISynergyResponseCallback resCB) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder((((resCB != null)) ? (resCB.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterResponseCallback, _data, _reply, 0);
                    if (!_status && ISynergyService.Stub.getDefaultImpl() != null) {
                        ISynergyService.Stub.getDefaultImpl().unregisterResponseCallback(resCB);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    };

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION and must equal the numbers the service
     * dispatches on: +9 and +10 for the response callback, +3 and +4 for the file transfer
     * callback, +5 for sendFile and +6 for sendFiles. Proxy's Stub.TRANSACTION_ names resolve to
     * these constants because Stub implements this interface.
     */
    static final int TRANSACTION_registerResponseCallback = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_unregisterResponseCallback = (IBinder.FIRST_CALL_TRANSACTION + 10);

    public static final int TRANSACTION_registerFileTransferCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);

    public static final int TRANSACTION_unregisterFileTransferCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public static final int TRANSACTION_sendFile = (IBinder.FIRST_CALL_TRANSACTION + 5);

    public static final int TRANSACTION_sendFiles = (IBinder.FIRST_CALL_TRANSACTION + 6);

}
