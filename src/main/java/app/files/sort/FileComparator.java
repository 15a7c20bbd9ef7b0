/*
 * Orders file entries for sort order 7. A pair of folders is compared by name or by modification
 * date, depending on the static sortMode. Any other pair is compared by size, with a folder
 * counted as size zero. sortMode is shared by every instance and read on each comparison, so
 * changing it through SortConfig also changes how the already-built comparator behaves. Static
 * fields initialize in order: config, then instance, whose constructor resets sortMode to 0, then
 * comparator.
 */
package app.files.sort;

import app.selection2.BaseFileBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class FileComparator extends NameComparator {

    /**
     * Must be declared before instance, because the constructor passes it to
     * SortConfig.initialize, which calls a method on it.
     */
    public static final SortConfig config = new SortConfig(null);
    public static final FileComparator instance = new FileComparator();
    public static final Comparator<BaseFileBean> comparator = instance.getReversedRankComparator();
    public static int sortMode;

    public static final Comparator<BaseFileBean> getComparator() {
        return comparator;
    }

    public static final void setSortMode(int i) {
        sortMode = i;
    }

    public FileComparator() {
        SortConfig.initialize(config);
    }

    @Override
    public int compareFiles(BaseFileBean file1, BaseFileBean file2) {
        Intrinsics.checkNotNullParameter(file1, "file1");
        Intrinsics.checkNotNullParameter(file2, "file2");
        // Two folders: by modification date in mode 9, otherwise by name in reverse order
        if (file1.isDirectory() && file2.isDirectory()) {
            if (sortMode != 9) {
                return super.compareFiles(file2, file1);
            }
            long lastModified = file1.getDateModified() - file2.getDateModified();
            return (lastModified < 0 ? -1 : (lastModified == 0 ? 0 : 1));
        }
        // The sign of the size difference puts smaller first: a folder against a 10-byte file
        // gives 0 - 10 = -10 and returns -1, so the folder sorts first.
        long length = (file1.isDirectory() ? 0L : file1.getSize()) - (file2.isDirectory() ? 0L : file2.getSize());
        return (length < 0 ? -1 : (length == 0 ? 0 : 1));
    }

    public static final class SortConfig {
        public static final void initialize(SortConfig instance) {
            instance.resetSortMode();
        }

        public SortConfig() {
        }

        public final Comparator<BaseFileBean> getComparator() {
            return FileComparator.getComparator();
        }

        public final void resetSortMode() {
            FileComparator.setSortMode(0);
        }

        public final void setSortMode(int i) {
            FileComparator.setSortMode(i);
        }

        public SortConfig(DefaultConstructorMarker marker) {
            this();
        }
    }
}
