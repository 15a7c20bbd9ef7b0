/*
 * Sorts file entries and recycle-bin entries by an integer sort order. In the comparator getters,
 * 0 means name, 2 means FileSortComparator, 7 means FileComparator and 9 means modification time.
 * For order 2 on a list that can be rebuilt, the list is name-sorted, each entry is put into one
 * of eight category buckets by addToCategory, and the list is rebuilt with a header entry before
 * each non-empty bucket. Choosing a comparator writes static settings in FileComparator and
 * FileSortComparator, so it also affects comparators handed out earlier. An
 * IllegalArgumentException from sorting is logged, not rethrown.
 */
package app.files.sort;

import app.media2.MimeTypeHelper;
import app.resources.StringIds;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import mediafile.RecycleFileWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SortHelper {
    /**
     * Header labels for the eight buckets, in the same order as the bucket arrays and the checks
     * in addToCategory, so index k labels bucket k.
     */
    public static final int[] categoryStringIds;
    public static final SortHelper instance = new SortHelper();
    public static final String TAG;

    static {
        categoryStringIds = new int[]{StringIds.folder, StringIds.string_photos, StringIds.string_videos, StringIds.string_audio, StringIds.string_documents, StringIds.string_apk, StringIds.string_compress, StringIds.string_other};
        TAG = "SortHelper";
    }

    public final void sortFilesWithCategory(List<? extends BaseFileBean> files, int sortOrder, int sortSubOption, boolean sortCategory) {
        Intrinsics.checkNotNullParameter(files, "files");
        try {
            // Grouping needs clear and add on the list, so it runs only for an ArrayList. Any
            // other list, or any order but 2, gets a plain in-place sort.
            if (sortOrder != 2 || !(files instanceof ArrayList)) {
                Collections.sort(files, getComparator(sortOrder, sortSubOption));
                return;
            }
            // Sorting by name first keeps each bucket filled below in name order. When
            // sortCategory is true, the method stops here with a name-sorted list and no headers.
            Collections.sort(files, getComparator(0, sortSubOption));
            if (sortCategory) {
                return;
            }
            ArrayList folderFiles = new ArrayList();
            ArrayList imageFiles = new ArrayList();
            ArrayList videoFiles = new ArrayList();
            ArrayList audioFiles = new ArrayList();
            ArrayList docFiles = new ArrayList();
            ArrayList appFiles = new ArrayList();
            ArrayList compressFiles = new ArrayList();
            ArrayList otherFiles = new ArrayList();
            for (Object obj : files) {
                BaseFileBean baseFileBean = (BaseFileBean) obj;
                SortHelper sortHelper = instance;
                sortHelper.addToCategory(baseFileBean, folderFiles, imageFiles, videoFiles, audioFiles, docFiles, appFiles, compressFiles, otherFiles);
            }
            ((ArrayList) files).clear();
            // Rebuild the list group by group, each non-empty group preceded by a header item
            ArrayList[] cateList = {folderFiles, imageFiles, videoFiles, audioFiles, docFiles, appFiles, compressFiles, otherFiles};
            // index and i always hold the same value, 0 through 7, which selects both the bucket
            // and its label.
            int index = 0;
            int i = 0;
            do {
                int fileWrapperLabel = i;
                int next = fileWrapperLabel + 1;
                if (cateList[fileWrapperLabel].size() > 0) {
                    // For example, two folders and one photo yield [folder header (2), folder,
                    // folder, photos header (1), photo].
                    BaseFileBean categoryHeader = new BaseFileBean();
                    categoryHeader.setFileWrapperLabel(categoryStringIds[index]);
                    categoryHeader.setFileWrapperViewType(103);
                    categoryHeader.setFileWrapperTypeNum(cateList[index].size());
                    ((ArrayList) files).add(categoryHeader);
                    ((ArrayList) files).addAll(cateList[index]);
                    cateList[index].clear();
                }
                index++;
                i = next;
            } while (i < 8);
        } catch (IllegalArgumentException e) {
            // Collections.sort throws IllegalArgumentException when it detects a comparator
            // breaking its contract. The message is logged and the method returns without
            // rethrowing.
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
    }

    /**
     * Routes one entry by its local type code, checked in fixed order: 2 is folder, 4 image, 16
     * video, then audio codes, document codes, 64 app and 128 compressed, with anything else going
     * to other. The first match wins, so each entry lands in exactly one bucket. Being generic, it
     * serves both BaseFileBean and RecycleFileWrapper lists.
     */
    public final <T extends BaseFileBean> void addToCategory(T file, ArrayList<T> folderFileList, ArrayList<T> imageFileList, ArrayList<T> videoFileList, ArrayList<T> audioFileList, ArrayList<T> docFileList, ArrayList<T> appFileList, ArrayList<T> compressFileList, ArrayList<T> otherFileList) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(folderFileList, "folderFiles");
        Intrinsics.checkNotNullParameter(imageFileList, "imageFiles");
        Intrinsics.checkNotNullParameter(videoFileList, "videoFiles");
        Intrinsics.checkNotNullParameter(audioFileList, "audioFiles");
        Intrinsics.checkNotNullParameter(docFileList, "docFiles");
        Intrinsics.checkNotNullParameter(appFileList, "appFiles");
        Intrinsics.checkNotNullParameter(compressFileList, "compressFiles");
        Intrinsics.checkNotNullParameter(otherFileList, "otherFiles");
        if (file.getLocalType() == 2) {
            folderFileList.add(file);
            return;
        }
        if (file.getLocalType() == 4) {
            imageFileList.add(file);
            return;
        }
        if (file.getLocalType() == 16) {
            videoFileList.add(file);
            return;
        }
        // Audio and document types are recognized by MimeTypeHelper rather than by one fixed
        // value.
        if (MimeTypeHelper.companion.isAudioCode(file.getLocalType())) {
            audioFileList.add(file);
            return;
        }
        if (MimeTypeHelper.companion.isDocumentCode(file.getLocalType())) {
            docFileList.add(file);
            return;
        }
        if (file.getLocalType() == 64) {
            appFileList.add(file);
        } else if (file.getLocalType() == 128) {
            compressFileList.add(file);
        } else {
            otherFileList.add(file);
        }
    }

    /**
     * Sorts in place by modification time and breaks ties with the ranked name comparator.
     */
    public final void sortByCategory(List<BaseFileBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        CollectionsKt.sortWith(list, new Comparator<BaseFileBean>() {
            @Override
            public int compare(BaseFileBean file1, BaseFileBean file2) {
                Intrinsics.checkNotNullParameter(file1, "file1");
                Intrinsics.checkNotNullParameter(file2, "file2");
                int compare = ModifiedTimeComparator.Companion.getComparator().compare(file1, file2);
                return compare == 0 ? NameComparator.Companion.getRankedNameComparator().compare(file1, file2) : compare;
            }
        });
    }

    /**
     * Never groups. It uses getCategoryComparator, which for orders 2 and 7 reads the existing
     * static settings instead of overwriting them.
     */
    public final void sortFiles(List<? extends BaseFileBean> files, int sortOrder, int sortSubOption) {
        Intrinsics.checkNotNullParameter(files, "files");
        try {
            Collections.sort(files, getCategoryComparator(sortOrder, sortSubOption));
        } catch (IllegalArgumentException e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
    }

    /**
     * Returns null for any order other than 0, 2, 7 and 9. Orders 2 and 7 first write
     * subSortOption into static state, which also changes comparators returned earlier.
     */
    public final Comparator<BaseFileBean> getComparator(int sortOrder, int subSortOption) {
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getComparator order = ", sortOrder));
        if (sortOrder != 0) {
            if (sortOrder != 2) {
                if (sortOrder != 7) {
                    return sortOrder != 9 ? null : ModifiedTimeComparator.Companion.getComparator();
                }
                FileComparator.SortConfig config = FileComparator.config;
                // For example, subSortOption 9 makes FileComparator compare folder pairs by
                // modification date. Any other value compares them by name with the arguments
                // swapped.
                config.setSortMode(subSortOption);
                return config.getComparator();
            }
            FileSortComparator.Companion companion = FileSortComparator.Companion;
            companion.setSortType(subSortOption);
            // Resetting the sort option to -1 each time keeps a value left by
            // getCategoryComparator from carrying over.
            companion.setSortOption(-1);
            return companion.getRankedNameComparator();
        }
        return NameComparator.Companion.getNameComparator();
    }

    /**
     * Uses the same mapping as getComparator, but with different side effects. Order 7 uses
     * FileComparator in its current sortMode without setting it. Order 2 updates the sort option
     * only when subSortOption is positive, and never sets the sort type. Order 0 uses the ranked
     * name comparator when subSortOption is zero or more, and the plain one when it is negative.
     */
    public final Comparator<BaseFileBean> getCategoryComparator(int sortOrder, int subSortOption) {
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getComparatorCategory order = ", sortOrder));
        if (sortOrder != 0) {
            if (sortOrder != 2) {
                if (sortOrder != 7) {
                    return sortOrder != 9 ? null : ModifiedTimeComparator.Companion.getComparator();
                }
                return FileComparator.config.getComparator();
            }
            if (subSortOption > 0) {
                FileSortComparator.Companion.setSortOption(subSortOption);
            }
            return FileSortComparator.Companion.getRankedNameComparator();
        }
        return subSortOption >= 0 ? NameComparator.Companion.getRankedNameComparator() : NameComparator.Companion.getNameComparator();
    }

    /**
     * Only order 7 sorts recycle entries by size; every other value, including 0, 2 and 9, sorts
     * by item name.
     */
    public final Comparator<RecycleFileWrapper> getRecycleComparator(int sortOrder) {
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getComparator order = ", sortOrder));
        if (sortOrder != 0) {
            return sortOrder != 7 ? NameComparator.Companion.getItemNameComparator() : FileSizeComparator.Companion.getSizeComparator();
        }
        return NameComparator.Companion.getItemNameComparator();
    }

    public final void sortRecycleFiles(ArrayList<RecycleFileWrapper> files, int sortOrder) {
        // Null or empty input is logged as a warning and left untouched.
        if (files == null || files.isEmpty()) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("sortRecycleFiles files is Empty ", Integer.valueOf(sortOrder)));
            return;
        }
        try {
            // Groups the same way as sortFilesWithCategory, but has no flag to skip grouping.
            if (sortOrder == 2) {
                Collections.sort(files, getRecycleComparator(0));
                ArrayList folderFiles = new ArrayList();
                ArrayList imageFiles = new ArrayList();
                ArrayList videoFiles = new ArrayList();
                ArrayList audioFiles = new ArrayList();
                ArrayList docFiles = new ArrayList();
                ArrayList appFiles = new ArrayList();
                ArrayList compressFiles = new ArrayList();
                ArrayList otherFiles = new ArrayList();
                Iterator<RecycleFileWrapper> it = files.iterator();
                while (it.hasNext()) {
                    RecycleFileWrapper item = it.next();
                    SortHelper sortHelper = instance;
                    sortHelper.addToCategory(item, folderFiles, imageFiles, videoFiles, audioFiles, docFiles, appFiles, compressFiles, otherFiles);
                }
                files.clear();
                // Rebuild the list group by group, each non-empty group preceded by a header item
                ArrayList[] cateList = {folderFiles, imageFiles, videoFiles, audioFiles, docFiles, appFiles, compressFiles, otherFiles};
                int index = 0;
                int i = 0;
                do {
                    int fileWrapperLabel = i;
                    int next = fileWrapperLabel + 1;
                    if (cateList[fileWrapperLabel].size() > 0) {
                        // The header has an empty name, the category label, view type 103 and the
                        // bucket size.
                        files.add(new RecycleFileWrapper("", categoryStringIds[index], 103, cateList[index].size()));
                        files.addAll(cateList[index]);
                        cateList[index].clear();
                    }
                    index++;
                    i = next;
                } while (i < 8);
                return;
            }
            Collections.sort(files, getRecycleComparator(sortOrder));
        } catch (IllegalArgumentException e) {
            FileLogger.errorWithTag(TAG, e.getMessage() + "; sort error");
        }
    }
}
