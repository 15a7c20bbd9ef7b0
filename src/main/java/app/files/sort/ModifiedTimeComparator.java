/*
 * Orders file beans by ascending modification time, both as a Comparator in its own right and
 * through the base class's rank helpers. REVERSED_COMPARATOR keeps folders before files but puts
 * newer entries first within each group. Companion.getComparator hands out that reversed
 * comparator, not ascending order.
 */
package app.files.sort;

import app.selection2.BaseFileBean;

import java.util.Comparator;

public class ModifiedTimeComparator extends BaseFileComparator implements Comparator<BaseFileBean> {
    public static final Companion Companion = new Companion();
    public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator();
    /**
     * INSTANCE is declared just above, so it exists when this field is built.
     */
    public static final Comparator<BaseFileBean> REVERSED_COMPARATOR = INSTANCE.getReversedRankComparator();

    public static final ModifiedTimeComparator getInstance() {
        return INSTANCE;
    }

    public static final Comparator getReversedComparator() {
        return REVERSED_COMPARATOR;
    }

    @Override
    public int compareFiles(BaseFileBean o1, BaseFileBean o2) {
        long diff = o1.getDateModified() - o2.getDateModified();
        // Uses only the sign of the long difference, so large time gaps are not truncated to int.
        return diff < 0L ? -1 : (diff > 0L ? 1 : 0);
    }

    @Override
    public int compare(BaseFileBean file, BaseFileBean t1) {
        // Direct use as a Comparator applies no folder-first ranking; it is time order only.
        return compareFiles(file, t1);
    }

    public static final class Companion {
        public Companion() {
        }

        public final ModifiedTimeComparator getInstance() {
            return ModifiedTimeComparator.getInstance();
        }

        public final Comparator<BaseFileBean> getComparator() {
            return ModifiedTimeComparator.getReversedComparator();
        }
    }
}
