package data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recent.RecentCache;
import app.recent2.RecentFilesEntity;
import app.resources.AppContext;
import com.oplus.filemanager.room.AppDatabase;
import filelist.model.FileEntity;
import recent.dao.RecentFileDao;

/**
 * Writes the changes the media scan found into the recent_files table, by display mode: 0 for
 * recorded files no longer found (deleted), 1 for changed files (updated in the row of the same
 * path), 2 for new files (inserted).
 */
public final class RecentFilesUpdater {
    public static final RecentFilesUpdater INSTANCE = new RecentFilesUpdater();

    private RecentFilesUpdater() {
    }

    public void updateModeZeroFiles(List<FileEntity> files) {
        dao().deleteAll(toEntities(files));
    }

    /** A changed file carries no row id; it takes the id of the recorded file with its path. */
    public void updateModeOneFiles(List<FileEntity> files) {
        Map<String, Long> ids = new HashMap<>();
        for (FileEntity cached : RecentCache.getInstance().getFileEntities()) {
            if (cached.getDatabaseId() != null) {
                ids.put(cached.getAbsolutePath(), cached.getDatabaseId());
            }
        }
        List<RecentFilesEntity> entities = toEntities(files);
        for (RecentFilesEntity entity : entities) {
            if (entity.getId() == null) {
                entity.id = ids.get(entity.getAbsolutePath());
            }
        }
        dao().updateAll(entities);
    }

    public void updateModeTwoFiles(List<FileEntity> files) {
        dao().insertAll(toEntities(files));
    }

    public void deleteRecentFiles(List<RecentFilesEntity> entities) {
        dao().deleteAll(entities);
    }

    private static RecentFileDao dao() {
        return AppDatabase.Companion.getInstance(AppContext.Companion.getContext()).getFileDao();
    }

    /** The inverse of FileEntity(RecentFilesEntity). */
    static List<RecentFilesEntity> toEntities(List<FileEntity> files) {
        List<RecentFilesEntity> entities = new ArrayList<>(files.size());
        for (FileEntity file : files) {
            entities.add(new RecentFilesEntity(file.getDatabaseId(), file.getAbsolutePath(), file.getRelativePath(),
                    file.getMimeType2(), file.getDisplayName(), file.getLastModified(), file.getThumbnailPath(),
                    file.getSize(), file.getStorageId(), file.getVolumeName()));
        }
        return entities;
    }
}
