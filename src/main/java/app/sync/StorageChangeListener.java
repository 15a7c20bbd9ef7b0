package app.sync;

import download.DownloadInfo;

import java.util.Map;

/**
 * Listener which will be notified when data changes
 *
 */
public interface StorageChangeListener {
    /**
     * Called when a new value was added to the store
     *
     * @param pkg
     *          the key that was added
     * @param info
     *          the new value
     */
    void onInsert(String pkg, DownloadInfo info);

    /**
     * Called when a batch of values in the store was changed
     *
     * @param infoMap
     *          the changed keys and values
     */
    void onMapUpdate(Map<String, DownloadInfo> infoMap);

    /**
     * Called when an existing value in the store was updated
     *
     * @param pkg
     *          the key that was updated
     * @param info
     *          the new value
     */
    void onUpdate(String pkg, DownloadInfo info);

    /**
     * Called when a batch of values was added to the store
     *
     * @param infoMap
     *          the added keys and values
     */
    void onMapInsert(Map<String, DownloadInfo> infoMap);

    /**
     * Called when a value was removed from the store
     *
     * @param pkg
     *          the key that was deleted
     * @param info
     *          the value that was removed
     */
    void onDelete(String pkg, DownloadInfo info);

    /**
     * Called when a batch of values was removed from the store
     *
     * @param infoMap
     *          the keys that were deleted
     */
    void onMapDelete(Map<String, DownloadInfo> infoMap);
}
