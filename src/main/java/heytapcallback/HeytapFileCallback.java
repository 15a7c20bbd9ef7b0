/*
 * Receives the older synergy service's binder calls and hands each to the TaskStore given through
 * setListener, turning FileTransferInfo and FileCount into models on the way in and models back
 * into FileTransferInfo on the way out. Until a listener is set, status and file events are
 * dropped, isAllowed refuses and getFileInfos returns an empty list.
 */
package heytapcallback;

import java.util.ArrayList;
import java.util.List;

import app.synergy.FileCount;
import app.synergy.FileTransferInfo;
import app.synergy.ISynergyFileTransferCallback;
import app.task.TaskStore;
import heytapmodel.DisplayState;
import heytapmodel.FileTransferModel;

/**
 * The file callback the older synergy service calls; each call goes to the listener in the
 * service's models. Status 1 means the display connected, 0 that it disconnected.
 */
public class HeytapFileCallback extends ISynergyFileTransferCallback.Stub {
    private TaskStore listener;

    public void setListener(TaskStore listener) {
        this.listener = listener;
    }

    @Override
    public void onStatus(int code) {
        if (listener != null) {
            // Any code other than 1 or 0, such as 2, is still passed on, as Unknown.
            listener.register(code == 1 ? DisplayState.DisplayConnected : code == 0 ? DisplayState.DisplayDisConnected : DisplayState.Unknown);
        }
    }

    @Override
    public boolean isAllowed(String conId, String token) {
        // With no listener every request is refused.
        return listener != null && listener.matches(conId, token);
    }

    @Override
    public void onFileReceived(FileTransferInfo fileInfo) {
        if (listener != null) {
            listener.add(fileInfo.toModel());
        }
    }

    @Override
    public void onFileSent(FileTransferInfo fileInfo) {
        if (listener != null) {
            listener.update(fileInfo.toModel());
        }
    }

    @Override
    public void onFileFailed(FileTransferInfo fileInfo) {
        if (listener != null) {
            listener.remove(fileInfo.toModel());
        }
    }

    @Override
    public List<FileTransferInfo> getFileInfos(FileCount info) {
        List<FileTransferInfo> infos = new ArrayList<>();
        if (listener != null) {
            List<FileTransferModel> models = listener.query(info.toModel());
            // A null list from the store is treated like an empty one.
            if (models != null) {
                for (FileTransferModel model : models) {
                    infos.add(FileTransferInfo.fromModel(model));
                }
            }
        }
        // Always a new list, never null: empty when no listener is set or nothing matches.
        return infos;
    }
}
