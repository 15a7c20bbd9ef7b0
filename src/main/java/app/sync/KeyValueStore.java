package app.sync;

import download.DownloadInfo;

import java.util.Map;

/**
 * Simple store for storing and retrieving data according to a key
 */
public interface KeyValueStore {
    /**
     * Put a new value into the store.  If the value already exists, the existing value is updated.
     *
     * @param pkg
     *          the key under which the value should be stored
     * @param info
     *          the value which should be stored
     */
    void put(String pkg, DownloadInfo info);

    /**
     * Get a map which has all the stored keys and values in this store.
     *
     * @return the mapping of keys to the related values
     */
    Map<String, DownloadInfo> getAll();

    /**
     * Put all the newly added and updated values into store.
     *
     * @param infoMap
     *          the store map which stores the new values
     */
    void putAll(Map<String, DownloadInfo> infoMap);

    /**
     * Update a value in the store.  If the key does not exist, it will be added like a put operation.
     *
     * @param pkg
     *          the key under which the updated value should be stored
     * @param info
     *          the value which should be stored
     */
    void update(String pkg, DownloadInfo info);

    /**
     * Retrieve a stored value from the store.
     *
     * @param pkg
     *      the key under which the value was stored
     * @return the value under the given key or null if no value was stored under the given key
     */
    DownloadInfo get(String pkg);
}
