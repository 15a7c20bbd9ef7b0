/*
 * Relays storage change events to an InstallStateStore. Single-key events go through applyChange
 * and batch events through applyChanges. Deletions become null values, so the receiving store sees
 * a removal as a key mapped to null.
 */
package app.sync;

import download.DownloadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Forwards storage changes to the install state store; deletions are forwarded as null values.
 */
public class StoreListenerForwarder implements StorageChangeListener {

    public final InstallStateStore store;

    public StoreListenerForwarder(InstallStateStore store) {
        this.store = store;
    }

    @Override
    public void onInsert(String pkg, DownloadInfo info) {
        store.applyChange(pkg, info);
    }

    @Override
    public void onMapUpdate(Map<String, DownloadInfo> infoMap) {
        store.applyChanges(infoMap);
    }

    @Override
    public void onUpdate(String pkg, DownloadInfo info) {
        store.applyChange(pkg, info);
    }

    @Override
    public void onMapInsert(Map<String, DownloadInfo> infoMap) {
        store.applyChanges(infoMap);
    }

    @Override
    public void onDelete(String pkg, DownloadInfo info) {
        // The removed value is discarded, and only the key reaches the store.
        store.applyChange(pkg, null);
    }

    @Override
    public void onMapDelete(Map<String, DownloadInfo> infoMap) {
        // Builds a new map of each key to null. A null or empty input still sends an empty map to
        // applyChanges, never null.
        Map<String, DownloadInfo> deletedMap = new HashMap<>();
        if (infoMap != null && !infoMap.isEmpty()) {
            Set<String> keySet = infoMap.keySet();
            for (String key : keySet) {
                deletedMap.put(key, null);
            }
        }
        store.applyChanges(deletedMap);
    }
}
