package app.filedb;

import java.util.ArrayList;
import java.util.List;

import app.recent2.RecentFilesEntity;
import app.resources.AppContext;
import com.oplus.filemanager.room.AppDatabase;
import filelist.model.FileEntity;
import filelist.model.FileScanResult;

/**
 * Reads the recent files recorded in the app's own database.
 */
public final class RecentFileDbHelper {
    public static final RecentFileDbHelper INSTANCE = new RecentFileDbHelper();

    private RecentFileDbHelper() {
    }

    /** The files modified between the two times, in seconds; the result carries no count map. */
    public FileScanResult queryRecentFiles(long startSeconds, long endSeconds) {
        List<RecentFilesEntity> rows = AppDatabase.Companion.getInstance(AppContext.Companion.getContext())
                .getFileDao().getRecentBetween(startSeconds, endSeconds);
        List<FileEntity> files = new ArrayList<>(rows.size());
        for (RecentFilesEntity row : rows) {
            files.add(new FileEntity(row));
        }
        return new FileScanResult(files, null);
    }
}
