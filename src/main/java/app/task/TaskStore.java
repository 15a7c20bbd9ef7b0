package app.task;

import app.transfer.FileTransferModel;
import app.transfer.FileCountModel;
import app.transfer.TransferTask;

import java.util.List;

/**
 * Storage for FileTransferModel entries; query reads them back using a FileCountModel argument.
 */
public interface TaskStore {
    
    void add(FileTransferModel newModel);
    
    void remove(FileTransferModel oldModel);
    
    void update(FileTransferModel updatedModel);
    
    List<FileTransferModel> query(FileCountModel holder);
    
    void register(TransferTask task);
    
    boolean matches(String checksum, String checkSum);
}
