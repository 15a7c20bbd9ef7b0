/*
 * Abstract selection tracker API with single-item, range and anchor operations, plus the LIST or
 * GRID layout enum and key helpers on the companion. isValidKey and isSpecialKey check keys only
 * against Integer and Long sentinel values.
 */
package app.selection4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelectionTracker<K> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public enum LayoutType {
        LIST,
        GRID;

        LayoutType() {
        }

        /**
         * Builds a new array on each call, in declaration order: LIST, then GRID.
         */
        public static final LayoutType[] getAll() {
            return new LayoutType[]{LIST, GRID};
        }
    }

    public abstract boolean deselect(K k);

    public abstract boolean deselectItem(K k);

    public abstract float getRangeFraction();

    public abstract int getSelectionCount();

    public abstract LayoutType getLayoutType();

    public abstract boolean isRangeActive();

    public abstract boolean isSelected(K k);

    public abstract boolean isSelectionEmpty();

    public abstract void clearSelection();

    public abstract boolean canSelectMultiple();

    public abstract void selectAt(int i);

    public abstract boolean isKeySelectable(K k);

    public abstract boolean isSelectionActive();

    public abstract boolean isAnchored();

    public abstract void setFocusPosition(int i);

    public abstract void startRange();

    public abstract void clearRange();

    public abstract void updateKey(int i, K k);

    public static final class Companion {

        public  Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects only -1 and -2 when they are an Integer or a Long; any other value, any other
         * type such as a Short -1, and null are all valid. Example: 5 and -3L pass, while -2
         * fails.
         */
        public final <K> boolean isValidKey(K key) {
            if ((key instanceof Integer) && Intrinsics.areEqual(key, -1)) {
                return false;
            }
            if ((key instanceof Integer) && Intrinsics.areEqual(key, -2)) {
                return false;
            }
            if ((key instanceof Long) && Intrinsics.areEqual(key, -1L)) {
                return false;
            }
            return !(key instanceof Long) || !Intrinsics.areEqual(key, -2L);
        }

        /**
         * True only for -2 as an Integer or a Long, so every special key is also an invalid key
         * under isValidKey.
         */
        public final <K> boolean isSpecialKey(K key) {
            if (key instanceof Integer) {
                return Intrinsics.areEqual(key, -2);
            }
            return key instanceof Long ? Intrinsics.areEqual(key, -2L) : false;
        }
    }
}
