/*
 * Keeps download records in memory, keyed by package, and logs each write when debug logging is
 * on. put and update do the same thing: both overwrite any existing entry.
 */
package app.sync;

import app.log.Logger;

import download.DownloadInfo;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryKeyValueStore implements KeyValueStore {

    /**
     * ConcurrentHashMap rejects null keys and values, so put, update or putAll with a null key or
     * value throws NullPointerException.
     */
    public Map<String, DownloadInfo> entries  = new ConcurrentHashMap<>();

    @Override
    public void put(String pkg, DownloadInfo info) {
        if(Logger.isDebugEnabled()){
            Logger.debug("oaps_sdk_storage","insert: key: " + pkg + " value: " + (info == null?null:info.toString()));
        }
        entries.put(pkg, info);
    }

    @Override
    public Map<String, DownloadInfo> getAll() {
        // Returns the live map, not a copy, so any change a caller makes to it changes the store.
        return entries;
    }

    @Override
    public void putAll(Map<String, DownloadInfo> infoMap) {
        // A null or empty map is a no-op.
        if(infoMap == null || infoMap.isEmpty()){
            return;
        }
        if(Logger.isDebugEnabled()){
            Set<Entry<String,DownloadInfo>> downloadInfoSet= infoMap.entrySet();
            for(Entry<String,DownloadInfo> item:downloadInfoSet){
                Logger.debug("oaps_sdk_storage","map update: key: " + item.getKey() + " value: " + (item.getValue()==null?null:item.getValue().toString()));
            }
        }
        entries.putAll(infoMap);
    }

    @Override
    public void update(String pkg, DownloadInfo info) {
        if(Logger.isDebugEnabled()){
            Logger.debug("oaps_sdk_storage","update: key: " + pkg + " value: " + (info == null?null:info.toString()));
        }
        entries.put(pkg, info);
    }

    @Override
    public DownloadInfo get(String pkg) {
        // This guard is required because ConcurrentHashMap.get throws on a null key.
        if (pkg == null) {
            return null;
        }
        return entries.get(pkg);
    }
}
