/*
 * Connects a SyncedKeyValueStore's change callbacks to that store's own listener fan-out. Each
 * event is tagged with the code that notifyListeners or notifyMapListeners switches on: 1 insert,
 * 2 update and 3 delete for single entries, and 4 map insert, 5 map update and 6 map delete for
 * batches. A code outside its method's switch would be ignored by the default branch.
 */
package app.sync;

import java.util.Map;

/**
 * Dispatches store changes to the listeners registered on the owning store.
 */
public class SyncStoreListener implements StorageChangeListener {

    public final SyncedKeyValueStore owner;

    public SyncStoreListener(SyncedKeyValueStore owner) {
        this.owner = owner;
    }

    @Override
    public void onInsert(String pkg, download.DownloadInfo value) {
        owner.notifyListeners(pkg, value, 1);
    }

    @Override
    public void onMapUpdate(Map<String, download.DownloadInfo> infoMap) {
        owner.notifyMapListeners(infoMap, 5);
    }

    @Override
    public void onUpdate(String pkg, download.DownloadInfo value) {
        owner.notifyListeners(pkg, value, 2);
    }

    @Override
    public void onMapInsert(Map<String, download.DownloadInfo> infoMap) {
        owner.notifyMapListeners(infoMap, 4);
    }

    @Override
    public void onDelete(String pkg, download.DownloadInfo value) {
        owner.notifyListeners(pkg, value, 3);
    }

    @Override
    public void onMapDelete(Map<String, download.DownloadInfo> infoMap) {
        owner.notifyMapListeners(infoMap, 6);
    }
}
