/*
 * Builds file-ordering comparators around one abstract compareFiles hook and an optional
 * compareItems hook. Each getter returns a lambda that passes this instance to a static helper, so
 * a subclass only has to supply the base comparison. The rank variants put entries whose
 * getLocalType() is 2 ahead of all others and then fall back to the subclass comparison. The
 * reversed variant swaps the arguments only in that fallback. The rank constants are assigned in
 * the static initializer.
 */
package app.files.sort;

import app.selection2.BaseFileBean;
import mediafile.RecycleFileWrapper;

import java.util.Comparator;

public abstract class BaseFileComparator {
    // Folders sort before files
    public static final int DIRECTORY_RANK;
    public static final int FILE_RANK;

    public final Comparator<BaseFileBean> getDefaultComparator() {
        return (o1, o2) -> compareByDefault(this, o1, o2);
    }

    public static final int compareByDefault(BaseFileComparator comparator, BaseFileBean o1, BaseFileBean o2) {
        return comparator.compareFiles(o1, o2);
    }

    public Comparator<BaseFileBean> getRankComparator() {
        return (o1, o2) -> compareByRank(this, o1, o2);
    }

    public static final int compareByRank(BaseFileComparator comparator, BaseFileBean o1, BaseFileBean o2) {
        int rank1 = comparator.getRank(o1);
        int rank2 = comparator.getRank(o2);
        // Ranks are only ever 1 or 2, so the difference is -1 or 1: a folder against a file gives
        // -1 and sorts first. Equal ranks defer to compareFiles.
        return rank1 != rank2 ? rank1 - rank2 : comparator.compareFiles(o1, o2);
    }

    public Comparator<RecycleFileWrapper> getItemComparator() {
        return (o1, o2) -> compareItemsByRank(this, o1, o2);
    }

    public static final int compareItemsByRank(BaseFileComparator comparator, RecycleFileWrapper o1, RecycleFileWrapper o2) {
        int rank1;
        // A null wrapper gets FILE_RANK instead of failing here. Two nulls tie and are handed to
        // compareItems as nulls.
        if (o1 != null && o1.getLocalType() == 2) {
            rank1 = DIRECTORY_RANK;
        } else {
            rank1 = FILE_RANK;
        }

        int rank2;
        if (o2 != null && o2.getLocalType() == 2) {
            rank2 = DIRECTORY_RANK;
        } else {
            rank2 = FILE_RANK;
        }

        if (rank1 != rank2) {
            return rank1 - rank2;
        } else {
            return comparator.compareItems(o1, o2);
        }
    }

    public Comparator<BaseFileBean> getReversedRankComparator() {
        return (o1, o2) -> compareByReversedRank(this, o1, o2);
    }

    public static final int compareByReversedRank(BaseFileComparator comparator, BaseFileBean o1, BaseFileBean o2) {
        int rank1 = comparator.getRank(o1);
        int rank2 = comparator.getRank(o2);
        // Only the tie-break is flipped: folders still come before files, but within each rank the
        // compareFiles order is reversed. With an ascending-time compareFiles, for example, newer
        // entries come first.
        return rank1 != rank2 ? rank1 - rank2 : comparator.compareFiles(o2, o1);
    }

    public final Comparator<BaseFileBean> getFolderFirstComparator() {
        return (o1, o2) -> compareFolderFirst(this, o1, o2);
    }

    public static final int compareFolderFirst(BaseFileComparator comparator, BaseFileBean o1, BaseFileBean o2) {
        int rank1;
        // Unlike compareItemsByRank there is no null check, so both beans must be non-null.
        if (o1.getLocalType() == 2) {
            rank1 = DIRECTORY_RANK;
        } else {
            rank1 = FILE_RANK;
        }

        int rank2;
        if (o2.getLocalType() == 2) {
            rank2 = DIRECTORY_RANK;
        } else {
            rank2 = FILE_RANK;
        }

        if (rank1 != rank2) {
            return rank1 - rank2;
        } else {
            return comparator.compareFiles(o1, o2);
        }
    }

    public final int getRank(BaseFileBean file) {
        return 2 == file.getLocalType() ? DIRECTORY_RANK : FILE_RANK;
    }

    public abstract int compareFiles(BaseFileBean file1, BaseFileBean file2);

    public int compareItems(RecycleFileWrapper o1, RecycleFileWrapper o2) {
        // The default of 0 leaves items of equal rank tied unless a subclass overrides it.
        return 0;
    }

    static {
        new Companion();
        // The smaller value sorts first, and a difference of ±1 cannot overflow.
        DIRECTORY_RANK = 1;
        FILE_RANK = 2;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
