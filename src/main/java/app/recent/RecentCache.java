/*
 * Holds the process-wide recent-file state that loaders and screens share. This state covers
 * loaded file entities, recent entities, invalid paths, entity lists parked under long keys, and
 * changed files with their key index. Because the class is an Observable, notifyResult pushes an
 * OperationResult to every observer on the caller's thread. The shared instance comes from
 * Companion.getInstance through Holder. clear resets everything unless setClearLocked(true) is in
 * force.
 */
package app.recent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.recent2.RecentFilesEntity;
import filelist.model.FileEntity;
import filelist.model.OperationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentCache extends Observable {

    public static final Companion Companion = new Companion(null);

    public List<FileEntity> fileEntities = new ArrayList();

    public List<RecentFilesEntity> recentEntities = new ArrayList();

    /**
     * Can become null through setInvalidPaths, which is why clear checks it before clearing.
     */
    public List<String> invalidPaths = new ArrayList();

    /**
     * Lists stay here until removePendingEntities takes them out. putPendingEntities with an
     * existing key replaces the earlier list.
     */
    public final HashMap<Long, List<FileEntity>> pendingEntities = new HashMap<>();

    public final HashMap<String, FileEntity> changedFiles = new HashMap<>();

    /**
     * Maps a file path to the changedFiles key under which that file is stored. addChangedFile
     * reads it with a key, so a key that equals an earlier path is followed to that path's stored
     * key.
     */
    public final HashMap<String, String> pathKeys = new HashMap<>();

    /**
     * While true, clear does nothing. clearChangedFiles and removePendingEntities still work,
     * because they do not check the flag.
     */
    public final AtomicBoolean clearLocked = new AtomicBoolean(false);

    public static final class Holder {

        public static final Holder INSTANCE = new Holder();

        public static RecentCache instance = new RecentCache(null);

        public final RecentCache getInstance() {
            return instance;
        }
    }

    public RecentCache() {
    }

    public RecentCache(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Returns early and keeps all state while the lock is set.
     */
    public final void clear() {
        if (this.clearLocked.get()) {
            return;
        }
        this.fileEntities.clear();
        this.recentEntities.clear();
        List<String> list = this.invalidPaths;
        if (list != null) {
            list.clear();
        }
        this.pendingEntities.clear();
        this.changedFiles.clear();
        this.pathKeys.clear();
    }

    public final Map<String, FileEntity> getChangedFiles() {
        return this.changedFiles;
    }

    public final List<FileEntity> getFileEntities() {
        return this.fileEntities;
    }

    public final List<RecentFilesEntity> getRecentEntities() {
        return this.recentEntities;
    }

    public final List<String> getInvalidPaths() {
        return this.invalidPaths;
    }

    public static final RecentCache getInstance() {
        return Companion.getInstance();
    }

    public final List<FileEntity> removePendingEntities(long key) {
        // Returns null when nothing is parked under the key, and a second call for the same key
        // also returns null.
        return this.pendingEntities.remove(Long.valueOf(key));
    }

    public final void notifyResult(OperationResult operationResult) {
        if (operationResult == null) {
            return;
        }
        // Observable.notifyObservers sends nothing unless the changed flag is set first. It clears
        // the flag again after notifying.
        setChanged();
        notifyObservers(operationResult);
    }

    /**
     * Tells the observers that the media load is over: result 1 of type 1, which the loader hands
     * on as an update.
     */
    public final void notifyLoadFinished() {
        notifyResult(new OperationResult(1, 1, null));
    }

    public final void clearChangedFiles() {
        this.changedFiles.clear();
        // pathKeys is cleared together with changedFiles, so no path is left pointing at a removed
        // key.
        this.pathKeys.clear();
    }

    public final void setFileEntities(List<FileEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.fileEntities = list;
    }

    public final void setRecentEntities(List<RecentFilesEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recentEntities = list;
    }

    public final void setInvalidPaths(List<String> list) {
        this.invalidPaths = list;
    }

    public final void setClearLocked(boolean locked) {
        this.clearLocked.set(locked);
    }

    public final void putPendingEntities(long key, List<FileEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        this.pendingEntities.put(Long.valueOf(key), entities);
    }

    /**
     * A null path is stored in the entity as "", and a null displayMode becomes 0. In the pathKeys
     * index, a null path becomes the key "null" through String.valueOf.
     */
    public final void addChangedFile(String key, Integer displayMode, String path) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setAbsolutePath(path == null ? "" : path);
        fileEntity.setDisplayMode(displayMode == null ? 0 : displayMode.intValue());
        if (!this.pathKeys.containsKey(key)) {
            this.changedFiles.put(String.valueOf(key), fileEntity);
            this.pathKeys.put(String.valueOf(path), key);
        } else {
            String valueOf = String.valueOf(this.pathKeys.get(key));
            this.changedFiles.put(valueOf, fileEntity);
            this.pathKeys.put(String.valueOf(path), valueOf);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RecentCache getInstance() {
            return Holder.INSTANCE.getInstance();
        }
    }
}
