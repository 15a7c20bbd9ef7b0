/*
 * Name-based ordering whose tie-break depends on two static mode fields, sortOption and sortType.
 * Every instance shares them, and they are changed through the static setters or Companion.
 * DEFAULT_COMPARATOR ranks folders before files and then calls compareFiles. Each construction
 * resets sortType to 0, including the one that builds INSTANCE at class load. sortOption keeps
 * whatever was last set.
 */
package app.files.sort;

import app.selection2.BaseFileBean;

import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

public final class FileSortComparator extends NameComparator {
    public static int sortType;
    public static int sortOption;
    /**
     * Companion must be initialised before INSTANCE, because the constructor reads this field.
     * Swapping these two lines would pass null into initSortType.
     */
    public static final Companion Companion = new Companion();
    public static final FileSortComparator INSTANCE = new FileSortComparator();
    public static final Comparator<BaseFileBean> DEFAULT_COMPARATOR = INSTANCE.getRankComparator();

    public FileSortComparator() {
        // This runs on every construction, so creating a new instance silently clears any sortType
        // set earlier.
        Companion.initSortType(Companion);
    }

    @Override
    public int compareFiles(BaseFileBean file1, BaseFileBean file2) {
        // 16 selects plain name order. Any other positive option compares lowercased extensions
        // first and uses names only to break ties.
        if (sortOption == 16) {
            return super.compareFiles(file1, file2);
        } else if (sortOption > 0) {
            int compare = this.compareExtensions(file1, file2);
            return compare == 0 ? super.compareFiles(file1, file2) : compare;
        } else if (file1.isDirectory() && file2.isDirectory()) {
            if (sortType != 9) {
                return super.compareFiles(file1, file2);
            } else {
                long diff = file2.getDateModified() - file1.getDateModified();
                return diff < 0L ? -1 : (diff > 0L ? 1 : 0);
            }
        } else {
            // Reached when at least one side is not a folder: the extension decides, then the
            // name.
            int extensionCompare = this.compareExtensions(file1, file2);
            return extensionCompare == 0 ? super.compareFiles(file1, file2) : extensionCompare;
        }
    }

    public final int compareExtensions(BaseFileBean file1, BaseFileBean file2) {
        // A name with no extension yields an empty string, which sorts before any non-empty one;
        // "" against "txt" is negative. A null display name gives a null extension, which is
        // mapped to "".
        Locale locale = Locale.getDefault();
        String extension = FilenameUtils.getExtension(file1.getDisplayName());
        String extension1;
        if (extension == null) {
            extension1 = "";
        } else {
            extension1 = extension.toLowerCase(locale);
        }

        String extension2 = "";
        String otherExtension = FilenameUtils.getExtension(file2.getDisplayName());
        if (otherExtension != null) {
            extension2 = otherExtension.toLowerCase(locale);
        }

        return extension1.compareTo(extension2);
    }

    public static final Comparator getRankedNameComparator() {
        return DEFAULT_COMPARATOR;
    }

    public static final void setSortOption(int sortOption) {
        FileSortComparator.sortOption = sortOption;
    }

    public static final void setSortType(int sortType) {
        FileSortComparator.sortType = sortType;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final void initSortType(Companion companion) {
            companion.resetSortType();
        }

        public final Comparator<BaseFileBean> getRankedNameComparator() {
            return FileSortComparator.getRankedNameComparator();
        }

        public final void resetSortType() {
            Companion companion = FileSortComparator.Companion;
            FileSortComparator.setSortType(0);
        }

        public final void setSortOption(int sortOption) {
            FileSortComparator.setSortOption(sortOption);
        }

        public final void setSortType(int sortType) {
            FileSortComparator.setSortType(sortType);
        }
    }
}
