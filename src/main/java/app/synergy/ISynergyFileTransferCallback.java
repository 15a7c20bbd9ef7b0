/*
 * Binder callback through which a remote peer reports status and file events and asks for file
 * lists; only the receiving Stub side is declared. onTransact picks the call by numeric code,
 * checks the interface token and rebuilds any parcelable argument from a presence marker. It then
 * invokes the matching abstract method and writes a reply that starts with the no-exception
 * header, followed by any result.
 */
package app.synergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISynergyFileTransferCallback extends IInterface {
    void onStatus(int code);
    boolean isAllowed(String conId, String token);
    void onFileReceived(FileTransferInfo fileInfo);
    void onFileSent(FileTransferInfo fileInfo);
    void onFileFailed(FileTransferInfo fileInfo);
    List<FileTransferInfo> getFileInfos(FileCount info);
    abstract class Stub extends Binder implements ISynergyFileTransferCallback {
        /**
         * Interface token each incoming call must carry; enforceInterface rejects a parcel whose
         * token differs.
         */
        public static final String DESCRIPTOR = "com.heytap.synergy.api.ISynergyFileTransferCallback";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface with that descriptor
            // in the same process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries from the binder framework.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Codes 1 to 6 follow the declaration order of the six methods, and a caller must
                // send the same numbers.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    final int _arg0 = data.readInt();
                    this.onStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    final String _arg0 = data.readString();
                    final String _arg1 = data.readString();
                    final boolean _result = this.isAllowed(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean goes back as an int: 1 for true, 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    final FileTransferInfo _arg0;
                    // A leading int of 0 means the sender passed null; any other value means a
                    // FileTransferInfo follows in its writeToParcel layout.
                    if ((0 != data.readInt())) {
                        _arg0 = FileTransferInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onFileReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    final FileTransferInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = FileTransferInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onFileSent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    final FileTransferInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = FileTransferInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onFileFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    final FileCount _arg0;
                    // Same presence marker, followed by two ints in FileCount's layout.
                    if ((0 != data.readInt())) {
                        _arg0 = FileCount.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    final List<FileTransferInfo> _result = this.getFileInfos(_arg0);
                    reply.writeNoException();
                    // A null list is written with count -1, which the reader turns back into null.
                    reply.writeTypedList(_result);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which returns false.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
