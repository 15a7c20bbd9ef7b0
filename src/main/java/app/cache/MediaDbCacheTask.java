/*
 * Feeds BaseCacheTask from RecentFilesProviderUtils for the last thirty days, passing both
 * epoch-second bounds as decimal strings.
 */
package app.cache;

import app.recent.RecentFilesProviderUtils;
import app.resources.AppContext;
import filelist.model.FileScanResult;

public final class MediaDbCacheTask extends BaseCacheTask {

    @Override
    public FileScanResult loadMediaEntity() {
        long current = System.currentTimeMillis() / 1000L;
        // The same 2,592,000-second window as the file database task.
        long thirtyDaysAgo = current - (86400 * 30L);
        return RecentFilesProviderUtils.queryRecentFiles(AppContext.Companion.getContext(), String.valueOf(thirtyDaysAgo), String.valueOf(current));
    }
}
