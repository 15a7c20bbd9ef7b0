/*
 * Flushes the shared RecentCache singleton into recent-file storage on an IntentService worker
 * thread. onHandleIntent reads a timestamp from the intent and calls refreshDBOnR on Android R or
 * later, and refreshDBOnQ otherwise. Each path sets the cache's clear lock, removes the pending
 * entities for that timestamp and writes them out, then removes stale records. Only after that
 * does it release the lock and clear the cache.
 */
package com.oplus.filemanager.recent.service;

import android.app.IntentService;
import android.content.Intent;

import app.recent.RecentCache;
import app.recent.RecentFilesProviderUtils;
import app.recent2.RecentFilesEntity;
import data.RecentFilesUpdater;
import app.util2.BuildFlavor;
import app.util2.FileLogger;

import filelist.model.FileEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentDbRefreshService extends IntentService {

    static {
        new Companion(null);
    }

    private static final String TAG = "RecentDbRefreshService";

    /**
     * IntentService uses this name, TAG, for its worker thread.
     */
    public RecentDbRefreshService() {
        super(TAG);
    }

    /**
     * Pre-R path. Cached entities removed for the timestamp are uploaded through
     * RecentFilesProviderUtils, then cached invalid paths are deleted. The clear lock stays true
     * until both steps finish, and the cache is cleared after that.
     */
    public final void refreshDBOnQ(long timeStamp) {
        RecentCache.Companion.getInstance().setClearLocked(true);
        List<FileEntity> updateRecentFiles = RecentCache.Companion.getInstance().removePendingEntities(timeStamp);
        // A null or empty list skips the upload and its log, but the invalid-path step and the
        // final unlock and clear still run.
        if (updateRecentFiles != null && !updateRecentFiles.isEmpty()) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("refreshDBOnQ updateRecentFiles:", updateRecentFiles.size()));
            RecentFilesProviderUtils.uploadRecentFiles(getApplicationContext(), updateRecentFiles);
        }
        List<String> paths = RecentCache.Companion.getInstance().getInvalidPaths();
        if (paths != null && !paths.isEmpty()) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("refreshDBOnQ deleteRecentFiles:", paths.size()));
            RecentFilesProviderUtils.deleteInvalidRecentFiles(getApplicationContext(), paths);
            // Invalid paths are reset to null only after a non-empty list was deleted. An empty
            // list stays in the cache until the clear below.
            RecentCache.Companion.getInstance().setInvalidPaths(null);
        }
        RecentCache.Companion.getInstance().setClearLocked(false);
        RecentCache.Companion.getInstance().clear();
    }

    /**
     * R-and-above path. Updated entities are sent to RecentFilesUpdater in groups by display mode,
     * then cached file infos are deleted. The clear lock is released and the cache is cleared last.
     */
    public final void refreshDBOnR(long timeStamp) {
        RecentCache.Companion.getInstance().setClearLocked(true);
        List<FileEntity> updateRecentFiles = RecentCache.Companion.getInstance().removePendingEntities(timeStamp);
        if (updateRecentFiles != null && !updateRecentFiles.isEmpty()) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("refreshDBOnR updateRecentFiles:", updateRecentFiles.size()));
            // Entities are bucketed by displayMode. Null entities, a null mode, and any mode other
            // than 0, 1 or 2 are dropped. For modes [0, 2, 2, 5], mode 0 gets one entity, mode 2
            // gets two, mode 5 is skipped, and updateModeOneFiles is not called.
            ArrayList<FileEntity> filesOfMode0 = new ArrayList<>();
            ArrayList<FileEntity> filesOfMode2 = new ArrayList<>();
            ArrayList<FileEntity> filesOfMode1 = new ArrayList<>();
            Intrinsics.checkNotNull(updateRecentFiles);
            Iterator<FileEntity> iterator = updateRecentFiles.iterator();
            while (iterator.hasNext()) {
                FileEntity fileEntity = iterator.next();
                Integer displayMode = fileEntity == null ? null : fileEntity.getDisplayMode();
                if (displayMode != null && displayMode.intValue() == 0) {
                    filesOfMode0.add(fileEntity);
                } else if (displayMode != null && displayMode.intValue() == 1) {
                    filesOfMode1.add(fileEntity);
                } else if (displayMode != null && displayMode.intValue() == 2) {
                    filesOfMode2.add(fileEntity);
                }
            }
            // Updates run in mode order 0, 1, 2, each only for a non-empty group, so an empty
            // bucket never triggers a call.
            if (!filesOfMode0.isEmpty()) {
                RecentFilesUpdater.INSTANCE.updateModeZeroFiles(filesOfMode0);
            }
            if (!filesOfMode1.isEmpty()) {
                RecentFilesUpdater.INSTANCE.updateModeOneFiles(filesOfMode1);
            }
            if (!filesOfMode2.isEmpty()) {
                RecentFilesUpdater.INSTANCE.updateModeTwoFiles(filesOfMode2);
            }
        }
        // Unlike the Q path, the cached entities are not reset here before the final clear.
        List<RecentFilesEntity> fileInfos = RecentCache.Companion.getInstance().getRecentEntities();
        if (fileInfos != null && !fileInfos.isEmpty()) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("refreshDBOnR deleteRecentFiles:", Integer.valueOf(fileInfos.size())));
            RecentFilesUpdater.INSTANCE.deleteRecentFiles(fileInfos);
        }
        RecentCache.Companion.getInstance().setClearLocked(false);
        RecentCache.Companion.getInstance().clear();
    }

    @Override // android.app.IntentService
    public void onHandleIntent(Intent intent) {
        // A missing "timestamp" extra gives -1, not null. Only a null intent skips the refresh, so
        // -1 still reaches removePendingEntities.
        Long timeStamp = intent == null ? null : Long.valueOf(intent.getLongExtra("timestamp", -1L));
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("onHandleIntent timeStamp =", timeStamp));
        if (timeStamp == null) {
            return;
        }
        long timeStampValue = timeStamp.longValue();
        // The API level picks the storage route: RecentFilesProviderUtils before R,
        // RecentFilesUpdater from R on.
        if (BuildFlavor.isAndroidROrAbove()) {
            refreshDBOnR(timeStampValue);
        } else {
            refreshDBOnQ(timeStampValue);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
