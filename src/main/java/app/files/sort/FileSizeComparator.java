/*
 * Orders RecycleFileWrapper items for a size-based list. The inherited item comparator puts
 * folders first. compareItems then orders two folders by name and everything else by descending
 * size. The shared instance and its comparator are created once, at class load.
 */
package app.files.sort;

import mediafile.RecycleFileWrapper;

import java.util.Comparator;

public final class FileSizeComparator extends NameComparator {
    public static final Companion Companion = new Companion();
    public static final FileSizeComparator INSTANCE = new FileSizeComparator();
    public static final Comparator<RecycleFileWrapper> SIZE_COMPARATOR;

    @Override
    public int compareItems(RecycleFileWrapper file1, RecycleFileWrapper file2) {
        int result;
        if (file1.isDirectory() && file2.isDirectory()) {
            result = super.compareItems(file1, file2);
        } else {
            // Larger files first; folders count as size 0
            long diff = (file1.isDirectory() ? 0L : file1.getSize()) - (file2.isDirectory() ? 0L : file2.getSize());
            // The sign is inverted so the larger item comes first: sizes 10 and 30 give a diff of
            // -20, the result is 1, and file2 goes first. Working from the sign avoids narrowing a
            // long difference to int.
            result = diff < 0L ? 1 : (diff > 0L ? -1 : 0);
        }
        return result;
    }

    public static final Comparator getSizeComparator() {
        return SIZE_COMPARATOR;
    }

    static {
        // INSTANCE is declared above, so it already exists when this block runs.
        SIZE_COMPARATOR = INSTANCE.getItemComparator();
    }

    public static final class Companion {
        public Companion() {
        }

        public final Comparator<RecycleFileWrapper> getSizeComparator() {
            return FileSizeComparator.getSizeComparator();
        }
    }
}
