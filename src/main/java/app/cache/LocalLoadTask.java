/*
 * Re-checks built recent groups against RecentCache's changed-file map and reports pruned groups.
 * run() passes the task's groups to processEntities, which walks groups, folders and files and
 * rebuilds each level from the entries that survive. Removed entries are queued in RecentCache
 * under the current time, and RecentDbRefreshService is started with that same time. stop() sets a
 * flag checked at every level of the walk.
 */
package app.cache;

import android.content.Intent;

import com.oplus.filemanager.recent.service.RecentDbRefreshService;

import kotlin.collections.CollectionsKt;
import app.recent.RecentCache;
import app.resources.AppContext;
import app.util2.FileLogger;
import filelist.model.FileEntity;
import filelist.model.FolderGroup;
import filelist.model.FolderItem;
import filelist.model.OperationResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocalLoadTask implements Runnable {
    /**
     * Once true, processEntities returns without notifying and without clearing the changed-file
     * map.
     */
    public boolean stopped;
    /**
     * processEntities replaces the children and file lists of these groups in place.
     */
    public final List<FolderGroup> entities;

    static {
        new Companion(null);
    }

    public LocalLoadTask(List<FolderGroup> list) {
        entities = list;
    }

    /**
     * Drops files that no longer exist on disk from the given groups, reports the
     * remaining groups to the cache and asks for a database refresh of the removed ones.
     */
    public static final void processEntities(LocalLoadTask TaskParameter, List<FolderGroup> mEntities) {
        RecentCache.Companion companion = RecentCache.Companion;
        Map<String, FileEntity> map = companion.getInstance().getChangedFiles();
        boolean hasEntities;
        if (mEntities != null && !mEntities.isEmpty()) {
            hasEntities = true;
        } else {
            hasEntities = false;
        }
        // With no groups or no changed files, status 1 with no data is still sent so listeners get
        // a reply.
        if (!hasEntities || map.isEmpty()) {
            companion.getInstance().notifyResult(new OperationResult(2, 1, null));
        } else {
            if (TaskParameter.stopped) return;
            List<FileEntity> deleteList = new ArrayList();
            List<FolderGroup> newGroupList = new ArrayList();
            CollectionsKt.emptyList();
            CollectionsKt.emptyList();
            boolean hasDeleted = false;
            for (FolderGroup group : mEntities) {
                if (TaskParameter.stopped) return;
                if (!group.isChildListEmpty()) {
                    List<FolderItem> newFolderList = new ArrayList();
                    for (FolderItem folder : group.getChildren()) {
                        if (TaskParameter.stopped) return;
                        if (folder == null) return;
                        if (!folder.hasNoFiles()) {
                            List<FileEntity> newFileList = new ArrayList();
                            for (FileEntity file : folder.getFileList()) {
                                if (TaskParameter.stopped) return;
                                if (file == null) return;
                                File file2 = new File(file.getAbsolutePath());
                                // A file stays when it isn't in the changed map or still exists at
                                // its path; only a changed file missing from disk is reconsidered.
                                if (!map.containsKey(file.getAbsolutePath()) || file2.exists()) {
                                    newFileList.add(file);
                                } else {
                                    FileEntity fileEntity = map.get(file.getAbsolutePath());
                                    // A null map value drops the file from its folder without
                                    // queuing anything.
                                    if (fileEntity == null) continue;
                                    // A display mode other than 0 copies the changed entry's
                                    // fields into the file and keeps it; mode 0 drops it. Either
                                    // way the map entry is queued.
                                    if (fileEntity.getDisplayMode() != 0) {
                                        file.copyFrom(fileEntity);
                                        newFileList.add(file);
                                    }
                                    deleteList.add(fileEntity);
                                    hasDeleted = true;
                                }
                            }
                            // Folders left without files, and further down groups left without
                            // folders, are left out of the rebuilt lists.
                            if (!newFileList.isEmpty()) {
                                folder.setFiles(newFileList);
                                newFolderList.add(folder);
                            }
                        }
                    }
                    if (!newFolderList.isEmpty()) {
                        group.setChildren(newFolderList);
                        newGroupList.add(group);
                    }
                }
            }
            // Results, queuing and clearing the map happen only when the walk finished without a
            // stop.
            if (!TaskParameter.stopped) {
                if (!deleteList.isEmpty()) {
                    if (hasDeleted) {
                        companion.getInstance().notifyResult(new OperationResult(2, 0, newGroupList));
                    } else {
                        companion.getInstance().notifyResult(new OperationResult(2, 1, null));
                    }
                    // One timestamp keys the pending entities in the cache and is sent as the
                    // intent extra, tying the service start to this batch.
                    long currentTIme = System.currentTimeMillis();
                    companion.getInstance().putPendingEntities(currentTIme, deleteList);
                    Intent intent = new Intent(AppContext.Companion.getContext(), RecentDbRefreshService.class);
                    intent.putExtra("timestamp", currentTIme);
                    AppContext.Companion.getContext().startService(intent);
                } else {
                    companion.getInstance().notifyResult(new OperationResult(2, 1, null));
                }
                // Cleared after each finished walk, so a set of changes is processed once.
                companion.getInstance().clearChangedFiles();
                return;
            }
            return;
        }
    }

    public final void stop() {
        FileLogger.debugWithTag("LoadLocalTask", "LoadLocalTask stop");
        stopped = true;
    }

    @Override
    public void run() {
        // Exceptions are logged and swallowed, so a failed run sends no result.
        try {
            processEntities(this, entities);
        } catch (Exception e) {
            FileLogger.warnWithTag("LoadLocalTask", Intrinsics.stringPlus("LoadLocalTask run failed: ", e.getMessage()));
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
