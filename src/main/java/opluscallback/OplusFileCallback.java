/*
 * Receives the synergy service's binder calls and hands each to the TransferCallback given through
 * setCallback. Started, updated and completed transfers reach add, update and remove as
 * TransferRecords, and queryFiles turns the records the callback returns back into FileTransfers.
 * Until a callback is set, events are dropped, confirm refuses and queryFiles returns an empty
 * list.
 */
package opluscallback;

import java.util.ArrayList;
import java.util.List;

import synergy.transfer.ByteRange;
import synergy.transfer.FileTransfer;
import synergycallback.TransferCallback;
import transferinfo.TransferRecord;

/**
 * The file callback the synergy service calls; each call goes to the app's TransferCallback, the
 * service's FileTransfer and ByteRange turned into the app's records.
 */
public class OplusFileCallback extends synergy.transfer.FileTransferCallback.Stub {
    private TransferCallback callback;

    public void setCallback(TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int id) {
        // An error leaves the display state unknown.
        if (callback != null) {
            callback.register(transferinfo.DisplayEvent.Unknown);
        }
    }

    @Override
    public boolean confirm(String name, String sender) {
        // True only when a callback is set and its matches returns true for this name and sender.
        return callback != null && callback.matches(name, sender);
    }

    @Override
    public void onTransferStarted(FileTransfer fileTransfer) {
        if (callback != null) {
            callback.add(fileTransfer.toRecord());
        }
    }

    @Override
    public void onTransferUpdated(FileTransfer fileTransfer) {
        if (callback != null) {
            callback.update(fileTransfer.toRecord());
        }
    }

    @Override
    public void onTransferCompleted(FileTransfer fileTransfer) {
        if (callback != null) {
            // Completion goes to remove, not update.
            callback.remove(fileTransfer.toRecord());
        }
    }

    @Override
    public List<FileTransfer> queryFiles(ByteRange range) {
        List<FileTransfer> files = new ArrayList<>();
        if (callback != null) {
            List<TransferRecord> records = callback.query(range.toRecord());
            // A null record list is treated like an empty one.
            if (records != null) {
                for (TransferRecord record : records) {
                    files.add(FileTransfer.fromRecord(record));
                }
            }
        }
        // Always a new list, never null.
        return files;
    }
}
