/*
 * Wraps another KeyValueStore and merges each incoming value with the stored one through the
 * subclass's mergeValue before writing, then announces the change. Writes go to the delegate first
 * and then to listenerAdapter, a SyncStoreListener pointing back here, which calls notifyListeners
 * or notifyMapListeners to reach the weakly held listeners. Values handed to readers and listeners
 * pass through mergeValue(null, value) instead of being returned as stored. Registration and
 * dispatch synchronize on the listeners map.
 */
package app.sync;

import app.log.Logger;


import download.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A store that merges values into a delegate store and notifies the registered listeners of changes.
 */
public abstract class SyncedKeyValueStore implements KeyValueStore {

    /**
     * The backing store for every read and write. It must be set before any store method is
     * called.
     */
    public KeyValueStore delegate = null;

    /**
     * Keyed by listener hashCode, so distinct listeners with equal hash codes share one slot. Weak
     * references let listeners be garbage-collected without an unregister call.
     */
    public Map<Integer, WeakReference<StorageChangeListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Receives every change this store makes and passes it on to notifyListeners or
     * notifyMapListeners.
     */
    public StorageChangeListener listenerAdapter;

    /**
     * Create a new Synced store
     * @param delegate Actual instance of store for saving data
     */
    public SyncedKeyValueStore(KeyValueStore delegate) {
        this.delegate = delegate;
        this.listenerAdapter = new SyncStoreListener(this);
    }

    /**
     * Construct a new value to store based on an old value and a delta value.
     *
     * @param oldValue
     *          a value which is already stored in the store
     * @param newValue
     *          a value which changes the oldValue or is new
     * @return a new value based on the old and delta value
     */
    public abstract DownloadInfo mergeValue(DownloadInfo oldValue, DownloadInfo newValue);

    @Override
    public void put(String pkg, DownloadInfo newValue) {
        // put and update both use storeValue, so insert versus update depends only on whether the
        // delegate already holds pkg.
        storeValue(pkg, newValue);
    }

    @Override
    public Map<String, DownloadInfo> getAll() {
        Map<String, DownloadInfo> map = delegate.getAll();
        // Returns a new map, so callers cannot change the delegate through it. Keys with null
        // values are left out.
        return copyNormalized(map);
    }

    @Override
    public void putAll(Map<String, DownloadInfo> infoMap) {
        // A null or empty batch writes nothing and notifies no one.
        if (infoMap == null || infoMap.isEmpty()) {
            return;
        }
        // Index 0 holds the merged values to persist. Index 1 holds the incoming values passed
        // alone through mergeValue for listeners.
        Map<String, DownloadInfo>[] mapArray = splitChanges(infoMap, delegate.getAll());

        delegate.putAll((Map<String, DownloadInfo>) (Map) mapArray[0]);
        // The whole batch is announced as a map update (type 5), including keys that were not
        // stored before.
        listenerAdapter.onMapUpdate((Map<String, DownloadInfo>) (Map) mapArray[1]);

    }

    @Override
    public void update(String pkg, DownloadInfo newValue) {
        storeValue(pkg, newValue);
    }

    public void storeValue(String pkg, DownloadInfo newValue) {
        // A null key or value is ignored: nothing is written and no listener is called.
        if (pkg == null || newValue == null) {
            return;
        }

        DownloadInfo oldValue = delegate.get(pkg);
        // A null oldValue means the key is new, so the insert branch runs.
        newValue = mergeValue(oldValue, newValue);
        if (oldValue != null) {
            delegate.update(pkg, newValue);
            // Listeners receive mergeValue(null, merged), not the exact object handed to the
            // delegate.
            newValue = mergeValue(null, newValue);
            listenerAdapter.onUpdate(pkg, newValue);
        } else {
            delegate.put(pkg, newValue);
            newValue = mergeValue(null, newValue);
            listenerAdapter.onInsert(pkg, newValue);
        }
    }

    @Override
    public DownloadInfo get(String pkg) {
        DownloadInfo result = delegate.get(pkg);
        // A missing key returns null without calling mergeValue.
        if (result == null) {
            return null;
        }
        return mergeValue(null, result);
    }

    public void registerListener(StorageChangeListener listener) {
        // Uses the same lock as the notify methods, so a registration cannot interleave with a
        // dispatch loop.
        synchronized (this.listeners) {
            int hashCode = listener.hashCode();
            // Example: listener A with hash 42 is registered. A later listener B with hash 42 is
            // ignored while A is still reachable, and replaces A once A has been collected.
            if (!listeners.containsKey(hashCode)) {
                Logger.debug("oaps_sdk_storage", "register: listener: " + listener.toString());
                listeners.put(hashCode, new WeakReference<>(listener));
            } else {
                WeakReference<StorageChangeListener> reference = this.listeners.get(hashCode);
                if (reference == null || reference.get() == null) {
                    Logger.debug("oaps_sdk_storage", "weak register: listener: " + listener.toString());
                    listeners.put(hashCode, new WeakReference<>(listener));
                }
            }
        }
    }

    /**
     * Type 1 calls onInsert, 2 onUpdate and 3 onDelete. Other types call nothing, but cleared
     * references are still pruned during the loop.
     */
    public void notifyListeners(String pkg, Object value, int type) {
        synchronized (this.listeners) {
            // A null value stops dispatch before any listener is called, so events carrying null
            // are never announced.
            if (null == value) {
                return;
            }
            StorageChangeListener listener;
            Set<Map.Entry<Integer, WeakReference<StorageChangeListener>>> entrySet = this.listeners.entrySet();
            Iterator<Map.Entry<Integer, WeakReference<StorageChangeListener>>> iterator = entrySet.iterator();

            while (iterator.hasNext()) {
                WeakReference<StorageChangeListener> storageChangeListenerWeakReference = iterator.next().getValue();
                // A null reference is treated like a collected listener and removed.
                if (storageChangeListenerWeakReference == null) {
                    listener = null;
                } else {
                    listener = storageChangeListenerWeakReference.get();
                }
                if (listener != null) {
                    switch (type) {
                        case 1: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage","listener: " + listener.toString() + "\n insert: " + " key: " + pkg + " value: " + (null == value?null:value.toString()));
                            }
                            listener.onInsert(pkg, (DownloadInfo) value);
                            break;
                        }
                        case 2: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage","listener: " + listener.toString() + "\n change: " + " key: " + pkg + " value: " + (null == value?null:value.toString()));
                            }
                            listener.onUpdate(pkg, (DownloadInfo) value);
                            break;
                        }
                        case 3: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage","listener: " + listener.toString() + "\n delete: " + " key: " + pkg + " value: " + (null == value?null:value.toString()));
                            }
                            listener.onDelete(pkg, (DownloadInfo) value);
                            break;
                        }
                        default:
                    }
                } else{
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("oaps_sdk_storage","weak remove listener: null" + "\ntype: " +type + " key: " + pkg + " value: " + (null == value?null:value.toString()));
                    }
                    // Removing through the entry-set iterator deletes the slot from the map during
                    // the loop.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Works like notifyListeners for batch types 4, 5 and 6. Every listener receives the same map
     * instance.
     */
    public void notifyMapListeners(Map<String, DownloadInfo> infoMap, int type) {
        synchronized (this.listeners) {
            if (null == infoMap) {
                return;
            }
            StorageChangeListener listener;
            Set<Map.Entry<Integer, WeakReference<StorageChangeListener>>> entrySet = this.listeners.entrySet();
            Iterator<Map.Entry<Integer, WeakReference<StorageChangeListener>>> iterator = entrySet.iterator();

            while (iterator.hasNext()) {
                WeakReference<StorageChangeListener> storageChangeListenerWeakReference = iterator.next().getValue();
                if (storageChangeListenerWeakReference == null) {
                    listener = null;
                } else {
                    listener = storageChangeListenerWeakReference.get();
                }
                if (listener != null) {
                    switch (type) {
                        case 4: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage"," listener: " + listener.toString() + "\n map insert: " +"key: " + infoMap.size());
                            }
                            listener.onMapInsert(infoMap);
                            break;
                        }
                        case 5: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage"," listener: " + listener.toString() + "\n map change: "  + "key: " + infoMap.size());
                            }
                            listener.onMapUpdate(infoMap);
                            break;
                        }
                        case 6: {
                            if (Logger.isDebugEnabled()) {
                                Logger.debug("oaps_sdk_storage"," listener: " + listener.toString() + "\n map delete: " + "key: " + infoMap.size());
                            }
                            listener.onMapDelete(infoMap);
                            break;
                        }
                        default:
                    }
                } else {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("oaps_sdk_storage","weak remove listener: null" + "\nmap type: " + type  + " map delete: " + "key: " + infoMap.size());
                    }
                    iterator.remove();
                }
            }
        }
    }

    public final Map<String, DownloadInfo>[] splitChanges(Map<String, DownloadInfo> infoMap, Map<String, DownloadInfo> allMap) {
        // Java cannot create arrays of a generic type, so a raw HashMap array is used.
        Map<String, DownloadInfo>[] mapArray = new HashMap[2];
        Map storeMap = new HashMap<>();
        Map storedMap = new HashMap<>();
        mapArray[0] = storeMap;
        mapArray[1] = storedMap;

        // The result is two empty maps, never null.
        if (infoMap == null || infoMap.isEmpty()) {
            return mapArray;
        }

        Set<String> keySet = infoMap.keySet();
        for (String key : keySet) {
            // An absent key gives null, so first-time values are merged against nothing.
            DownloadInfo oldInfo = allMap.get(key);
            DownloadInfo newInfo = infoMap.get(key);
            // Null values in the batch are skipped, so putAll cannot delete keys.
            if (newInfo == null) {
                continue;
            }
            DownloadInfo combinedInfo = mergeValue(oldInfo, newInfo);
            storeMap.put(key, combinedInfo);

            // Example: stored O and incoming N put mergeValue(O, N) in the delegate, while
            // listeners see mergeValue(null, N).
            DownloadInfo storedInfo = mergeValue(null,newInfo);
            storedMap.put(key, storedInfo);
        }
        return mapArray;
    }

    /**
     * Entries with null values are skipped. A null or empty input gives an empty new map.
     */
    public final Map<String, DownloadInfo> copyNormalized(Map<String, DownloadInfo> allMap) {
        Map<String, DownloadInfo> resultMap = new HashMap<>();
        if (allMap == null || allMap.isEmpty()) {
            return resultMap;
        }
        Set<String> keySet = allMap.keySet();
        for (String key : keySet) {
            DownloadInfo newInfo = allMap.get(key);
            if (newInfo == null) {
                continue;
            }
            DownloadInfo combinedInfo = mergeValue(null, newInfo);
            resultMap.put(key, combinedInfo);
        }
        return resultMap;
    }

}
