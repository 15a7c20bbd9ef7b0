/*
 * Feeds BaseCacheTask from RecentFileDbHelper with files dated between now and thirty days
 * earlier.
 */
package app.cache;

import app.filedb.RecentFileDbHelper;
import filelist.model.FileScanResult;

public final class FileDbCacheTask extends BaseCacheTask {

    @Override
    public FileScanResult loadMediaEntity() {
        long current = System.currentTimeMillis() / 1000L;
        // Bounds are epoch seconds; 86400 × 30 = 2,592,000 seconds.
        long thirtyDaysAgo = current - (86400 * 30L);
        return RecentFileDbHelper.INSTANCE.queryRecentFiles(thirtyDaysAgo, current);
    }
}
