/*
 * Receives file-transfer events that a remote process pushes through Binder. Stub takes each
 * incoming transaction by its numeric code, checks the interface token, rebuilds any Parcelable
 * argument and calls the matching abstract method. It then writes a no-exception header and any
 * result into the reply. The code-to-method mapping, not the order of declaration, defines the
 * wire contract.
 */
package synergy.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface FileTransferCallback extends IInterface {
    void onError(int id);

    boolean confirm(String name, String sender);

    void onTransferCompleted(FileTransfer fileTransfer);

    void onTransferUpdated(FileTransfer fileTransfer);

    void onTransferStarted(FileTransfer fileTransfer);

    List<FileTransfer> queryFiles(ByteRange range);

    abstract class Stub extends Binder implements FileTransferCallback {
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns the object itself.
            attachInterface(this, "com.oplus.synergy.api.ISynergyFileTransferCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // interface descriptor query
            if (code == 1598968902) {
                // Answers with the descriptor so the caller can check which interface it reached.
                reply.writeString("com.oplus.synergy.api.ISynergyFileTransferCallback");
                return true;
            }
            switch(code) {
                case 1: {
                    // enforceInterface reads the token the caller wrote first and rejects a
                    // mismatch, so it must run before any argument is read.
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    boolean res = confirm(data.readString(), data.readString());
                    reply.writeNoException();
                    // The boolean travels as an int: true is written as 1 and false as 0.
                    reply.writeInt(res ? 1 : 0);
                    return true;
                }
                case 3: {
                    FileTransfer fileTransfer;
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    // A leading int says whether a FileTransfer follows. With 0 the sender passed
                    // null, no fields are read and the handler receives null.
                    if (data.readInt() != 0) {
                        fileTransfer = FileTransfer.CREATOR.createFromParcel(data);
                    } else {
                        fileTransfer = null;
                    }

                    onTransferCompleted(fileTransfer);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    FileTransfer fileTransfer;
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    if (data.readInt() != 0) {
                        fileTransfer = FileTransfer.CREATOR.createFromParcel(data);
                    } else {
                        fileTransfer = null;
                    }

                    // Code 4 is the start event and code 5 the update event, although the
                    // interface declares them in the other order.
                    onTransferStarted(fileTransfer);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    FileTransfer fileTransfer;
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    if (data.readInt() != 0) {
                        fileTransfer = FileTransfer.CREATOR.createFromParcel(data);
                    } else {
                        fileTransfer = null;
                    }

                    onTransferUpdated(fileTransfer);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.oplus.synergy.api.ISynergyFileTransferCallback");
                    ByteRange range;
                    if (data.readInt() != 0) {
                        range = ByteRange.CREATOR.createFromParcel(data);
                    } else {
                        range = null;
                    }

                    // range may be null here. writeTypedList writes a null list as length -1 and
                    // writes each element with its own presence marker.
                    List<FileTransfer> list = queryFiles(range);
                    reply.writeNoException();
                    reply.writeTypedList(list);
                    return true;
                }
                default: {
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

}
