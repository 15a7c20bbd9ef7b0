/*
 * Turns a flat list of files into dated groups of typed folder items on a background Runnable.
 * run() gets a scan result from the subclass through loadMediaEntity, stores a copy of the file
 * list in the RecentCache singleton, builds groups with buildRecentItems and reports through
 * RecentCache.notifyResult. buildRecentItems walks the list once. It opens a new FolderGroup
 * whenever getThumbnailPath changes and a new pair of FolderItems whenever getMimeType2 changes,
 * and the shared RecentBuilder flushes each finished pair and group. The volatile cancelled flag,
 * set by cancel(), is checked between steps.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.recent.RecentCache;
import app.util2.FileLogger;
import filelist.model.DateHeaderItem;
import filelist.model.FileEntity;
import filelist.model.FileScanResult;
import filelist.model.FolderGroup;
import filelist.model.FolderItem;
import filelist.model.OperationResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCacheTask implements Runnable {
    /**
     * Written by cancel() and read by run() and buildRecentItems; volatile makes that write
     * visible to the worker thread without locking.
     */
    public volatile boolean cancelled;
    /**
     * Holds no state; both of its methods take everything as arguments and return the list they
     * were given.
     */
    public final static RecentBuilder companion = new RecentBuilder(null);


    /**
     * Returns null if cancelled during the walk, otherwise the groups in input order. Equal
     * getThumbnailPath values, and within them equal getMimeType2 values, must be adjacent; a
     * value that returns after a different one opens a fresh group or subgroup instead of merging.
     * Each getThumbnailPath value must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    public final List<FolderGroup> buildRecentItems(List<FileEntity> mLoadItems) {
        FileLogger.debugWithTag("BaseCacheDBTask", "buildRecentItems start:");
        List<FolderItem> recentContentEntities = new ArrayList<FolderItem>();
        List<FolderGroup> recentEntities = new ArrayList<FolderGroup>();
        String anotherName = "";
        String otherName = "";
        FolderItem recentImageEntity = null;
        FolderItem othersRecent = null;
        FolderGroup recentGroupEntity = null;
        // -1 means no item has reached the open pair yet; the first item sets 1 for storage id 4,
        // else 0, and that fixes the order the pair is emitted in.
        int recentEntitiesType = -1;
        Iterator<FileEntity> iterator = mLoadItems.iterator();

        while(iterator.hasNext()) {
            FileEntity item = iterator.next();
            // Returning null makes run() skip notifyResult, so a cancelled build reports nothing.
            boolean isCancelled = cancelled;
            if (isCancelled) {
                return null;
            }
            // Group key changed: the open pair is flushed into the content list and the open group
            // into the result before a new group starts. On the first change both are still null,
            // so the flushes leave the lists as they are.
            if (!Intrinsics.areEqual(item.getThumbnailPath(), anotherName)) {
                recentContentEntities  = companion.collectRecentEntities(recentImageEntity, othersRecent, recentEntitiesType, recentContentEntities);
                recentEntities= companion.addRecentGroup(recentGroupEntity, recentContentEntities, recentEntities);
                anotherName = item.getThumbnailPath();
                recentContentEntities.clear();
                DateHeaderItem dateHeaderItem = new DateHeaderItem();
                dateHeaderItem.setDateValue(BaseMediaDBTask.Companion.formatDate(Long.parseLong(anotherName)));
                recentGroupEntity = new FolderGroup();
                recentGroupEntity.setHeader(dateHeaderItem);
                // Cleared so the previous group's pair can't receive this group's items.
                otherName = "";
                recentImageEntity = null;
                othersRecent = null;
            }

            // Subgroup key changed: the finished pair is flushed, then an image entity and an
            // others entity are opened with the key as text; the others entity uses view mode 1
            // and the image entity gets its mode at flush time.
            if (!Intrinsics.areEqual(item.getMimeType2(), otherName)) {
                recentContentEntities = companion.collectRecentEntities(recentImageEntity, othersRecent, recentEntitiesType, recentContentEntities);
                otherName = item.getMimeType2();
                recentImageEntity = new FolderItem();
                recentImageEntity.setDateText(otherName);
                othersRecent = new FolderItem();
                othersRecent.setDateText(otherName);
                othersRecent.setViewMode(1);
                recentEntitiesType = -1;
            }

            // Storage id 4 sends an item to the image entity, any other id to the others entity.
            if (item.getStorageId() == 4) {
                if (recentEntitiesType == -1) {
                    recentEntitiesType = 1;
                }

                if (recentImageEntity == null) {
                    continue;
                }

                FileLogger.verboseWithTag("BaseCacheDBTask", "image addEntity = " + item.getDisplayName() + " ; anotherName = " + recentImageEntity.getDateText());
                // The entity's timestamp becomes the newest lastModified among its files.
                recentImageEntity.setTimestamp(item.getLastModified() > recentImageEntity.getTimestamp() ? item.getLastModified() : recentImageEntity.getTimestamp());
                recentImageEntity.getFiles().add(item);
            } else {
                if (recentEntitiesType == -1) {
                    recentEntitiesType = 0;
                }

                if (othersRecent == null) {
                    continue;
                }

                FileLogger.verboseWithTag("BaseCacheDBTask", "othersRecent addEntity = " + item.getDisplayName() + " ; anotherName = " + othersRecent.getDateText());
                othersRecent.setTimestamp(item.getLastModified() > othersRecent.getTimestamp() ? item.getLastModified() : othersRecent.getTimestamp());
                othersRecent.getFiles().add(item);
            }
        }

        // Flushes the last pair and group, which no key change inside the loop closed.
        recentContentEntities = companion.collectRecentEntities(recentImageEntity, othersRecent, recentEntitiesType, recentContentEntities);
        recentEntities = companion.addRecentGroup(recentGroupEntity, recentContentEntities, recentEntities);
        FileLogger.debugWithTag("BaseCacheDBTask", Intrinsics.stringPlus("buildRecentItems end:", recentEntities.size()));
        return recentEntities;
    }

    /**
     * Called at the start of run(); a null result or a null files list is reported as status 2.
     */
    public abstract FileScanResult loadMediaEntity();

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        FileLogger.debugWithTag("BaseCacheDBTask", "run start");
        FileScanResult mediaEntity = loadMediaEntity();
        if (cancelled) {
            return;
        }
        List<FileEntity> list = null;
        FileLogger.debugWithTag("BaseCacheDBTask", "run getFilterFiles");
        // Both a null scan result and a null file list end here with status 2 and no data.
        if (mediaEntity != null) {
            list = mediaEntity.files;
        }
        if (list == null) {
            RecentCache.Companion.getInstance().notifyResult(new OperationResult(0, 2, null));
            return;
        }

        // mediaEntity is non-null here, since list can only come from it. An empty list is stored
        // in the cache and reported as status 0 with null data, without grouping.
        if (mediaEntity.files.isEmpty()) {
            RecentCache companion = RecentCache.Companion.getInstance();
            List<FileEntity> files = mediaEntity.files;
            Intrinsics.checkNotNullExpressionValue(files, "mediaEntity.mEntities");
            companion.setFileEntities(files);
            RecentCache.Companion.getInstance().notifyResult(new OperationResult(0, 0, null));
            return;
        }

        // ArrayList's copy constructor gives the cache and the builder a list separate from the
        // scan result's.
        List<FileEntity> mFilterItems = new ArrayList<FileEntity>(mediaEntity.files);
        if (cancelled) {
            return;
        }

        FileLogger.debugWithTag("BaseCacheDBTask", "run mIsFiltered");

        // The flat list reaches the cache before grouping, so it is kept even if a later cancel
        // suppresses the grouped result.
        RecentCache.Companion.getInstance().setFileEntities(mFilterItems);
        List<FolderGroup> resultList = buildRecentItems(mFilterItems);
        FileLogger.debugWithTag("BaseCacheDBTask", "run buildRecentItems");
        // Null means buildRecentItems was cancelled.
        if (resultList != null) {
            RecentCache.Companion.getInstance().notifyResult(new OperationResult(0, 0, resultList));
        }
    }


    public final static class RecentBuilder {
        public RecentBuilder() {}

        /**
         * Does nothing unless both entities exist. The image entity gets view mode 2 for several
         * files or 3 for one, then the non-empty entities are appended: image first when
         * recentEntitiesType is 1, others first otherwise. Example: storage ids 4, 0, 4 give type
         * 1, an image entity with two files in mode 2 and an others entity with one, appended as
         * image then others.
         */
        public final List<FolderItem> collectRecentEntities(FolderItem recentImageEntity, FolderItem othersRecent, int recentEntitiesType, List<FolderItem> recentContentEntities) {
            Intrinsics.checkNotNullParameter(recentContentEntities, "recentContentEntities");
            if (recentImageEntity != null && othersRecent != null) {
                int i;
                FileLogger.debugWithTag("BaseCacheDBTask", "recentContentEntity = " + recentImageEntity.getDateText() + "; image size ="  + recentImageEntity.getFiles().size() + "; other size =" + othersRecent.getFiles().size());
                if (!recentImageEntity.getFiles().isEmpty()) {
                    if (recentImageEntity.getFiles().size() > 1) {
                        i = 2;
                    } else {
                        i = 3;
                    }
                    recentImageEntity.setViewMode(i);
                }
                if (recentEntitiesType == 1) {
                    if (!recentImageEntity.getFiles().isEmpty()) {
                        recentContentEntities.add(recentImageEntity);
                    }
                    if (!othersRecent.getFiles().isEmpty()) {
                        recentContentEntities.add(othersRecent);
                    }
                } else {
                    if (!othersRecent.getFiles().isEmpty()) {
                        recentContentEntities.add(othersRecent);
                    }
                    if (!recentImageEntity.getFiles().isEmpty()) {
                        recentContentEntities.add(recentImageEntity);
                    }
                }
            }
            return recentContentEntities;
        }

        /**
         * A null group returns result unchanged. The content list becomes the children only when
         * it has entries, and the group is appended only when it ends up with children, so groups
         * whose items were all skipped are dropped.
         */
        public final List<FolderGroup> addRecentGroup(FolderGroup recentGroupEntity, List<FolderItem> recentContentEntities, List<FolderGroup> result) {
            Intrinsics.checkNotNullParameter(recentContentEntities, "recentContentEntities");
            Intrinsics.checkNotNullParameter(result, "result");
            if (recentGroupEntity == null) {
                return result;
            }
            if (!recentContentEntities.isEmpty()) {
                recentGroupEntity.setChildren(recentContentEntities);
            }
            if (!recentGroupEntity.isChildListEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("group name =");
                DateHeaderItem header = recentGroupEntity.getHeader();
                sb.append(header == null ? null : header.getDateValue());
                sb.append(" ; folder size:");
                sb.append(recentGroupEntity.getChildren().size());
                FileLogger.debugWithTag("BaseCacheDBTask", sb.toString());
                result.add(recentGroupEntity);
            }
            return result;
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public RecentBuilder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
