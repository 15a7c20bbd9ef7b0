/*
 * Storage contract for file transfer models: adding, removing, updating and querying them by count
 * model, registering a display state, and comparing two checksum strings.
 */
package app.task;

import heytapmodel.FileTransferModel;
import heytapmodel.FileCountModel;
import heytapmodel.DisplayState;

import java.util.List;

public interface TaskStore {
    
    void add(FileTransferModel newModel);
    
    void remove(FileTransferModel oldModel);
    
    void update(FileTransferModel updatedModel);
    
    List<FileTransferModel> query(FileCountModel holder);
    
    void register(DisplayState task);
    
    boolean matches(String checksum, String checkSum);
}
