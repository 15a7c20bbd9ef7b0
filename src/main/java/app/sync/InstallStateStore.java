package app.sync;

import download.DownloadInfo;

import java.util.Map;

/**
 * The download and install state of the packages the market hands this app, by package name, in
 * memory. Store changes arrive through StoreListenerForwarder; a null value removes the package.
 */
public class InstallStateStore {
    private static final InstallStateStore instance = new InstallStateStore();

    public final MemoryKeyValueStore store = new MemoryKeyValueStore();

    public static InstallStateStore getInstance() {
        return instance;
    }

    public DownloadInfo findInfo(String pkg) {
        return store.get(pkg);
    }

    /** Copies source's values into target, or into a new info when target is null. */
    public DownloadInfo copyInfo(DownloadInfo target, DownloadInfo source) {
        DownloadInfo copy = target != null ? target : new DownloadInfo();
        copy.setPkgName(source.getPkgName());
        copy.setStatus(source.getStatus());
        copy.setPercent(source.getPercent());
        copy.setTotalLength(source.getTotalLength());
        copy.setSpeed(source.getSpeed());
        copy.setErrorCode(source.getErrorCode());
        return copy;
    }

    public void saveInfo(String pkg, DownloadInfo info) {
        store.put(pkg, info);
    }

    public void applyChange(String pkg, DownloadInfo info) {
        if (info == null) {
            store.entries.remove(pkg);
        } else {
            store.put(pkg, info);
        }
    }

    public void applyChanges(Map<String, DownloadInfo> infoMap) {
        for (Map.Entry<String, DownloadInfo> entry : infoMap.entrySet()) {
            applyChange(entry.getKey(), entry.getValue());
        }
    }
}
