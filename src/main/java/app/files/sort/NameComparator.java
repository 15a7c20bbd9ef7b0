/*
 * Compares files by display name with a collator for the Chinese locale, for both BaseFileBean and
 * RecycleFileWrapper. It exposes shared comparators built from one INSTANCE: folders-first, plain
 * name, and folders-first for wrappers. Subclasses call super.compareFiles or super.compareItems
 * to get a name tie-break.
 */
package app.files.sort;

import app.selection2.BaseFileBean;
import mediafile.RecycleFileWrapper;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator extends BaseFileComparator {

    /**
     * Collation follows the collator's locale rules rather than raw character codes, so names in
     * Chinese sort by that ordering.
     */
    public final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compareFiles(BaseFileBean o1, BaseFileBean o2) {
        // The identity check returns 0 at once, so no collation runs when an object is compared
        // with itself.
        if (o1 == o2) {
            return 0;
        } else if (o1.getDisplayName() != null && o2.getDisplayName() != null) {
            return this.collator.compare(o1.getDisplayName(), o2.getDisplayName());
        } else {
            return 0;
        }
    }

    @Override
    public int compareItems(RecycleFileWrapper o1, RecycleFileWrapper o2) {
        if (o1 == o2) {
            return 0;
        } else {
            // Unlike compareFiles, names reach the collator here with no null screening.
            String name1 = o1.getDisplayName();
            String name2 = o2.getDisplayName();
            return this.collator.compare(name1, name2);
        }
    }

    public static Comparator getRankedNameComparator() {
        return RANKED_NAME_COMPARATOR;
    }

    public static final Comparator getNameComparator() {
        return NAME_COMPARATOR;
    }

    public static final Comparator getItemNameComparator() {
        return ITEM_COMPARATOR;
    }

    public static final Companion Companion = new Companion();
    public static final NameComparator INSTANCE = new NameComparator();
    /**
     * The static fields initialise in declaration order, so INSTANCE, and its collator, exists
     * before these comparators are derived from it.
     */
    public static final Comparator<BaseFileBean> RANKED_NAME_COMPARATOR = INSTANCE.getRankComparator();
    public static final Comparator<BaseFileBean> NAME_COMPARATOR = INSTANCE.getDefaultComparator();
    public static final Comparator<RecycleFileWrapper> ITEM_COMPARATOR;

    static {
        INSTANCE.getFolderFirstComparator();
        ITEM_COMPARATOR = INSTANCE.getItemComparator();
    }

    public static final class Companion {
        public Companion() {
        }

        public final Comparator<BaseFileBean> getRankedNameComparator() {
            return NameComparator.getRankedNameComparator();
        }

        public final Comparator<BaseFileBean> getNameComparator() {
            return NameComparator.getNameComparator();
        }

        public final Comparator<RecycleFileWrapper> getItemNameComparator() {
            return NameComparator.getItemNameComparator();
        }
    }
}
