/*
 * Declares how a motion event is mapped to the item under it, as details or as its view.
 * ItemDetails are compared by selection key and adapter position, with a hash built from the
 * position alone.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract View findItemView(MotionEvent e);

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }



    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        public abstract boolean inSelectionRegion(MotionEvent e);

        public abstract boolean inDragRegion(MotionEvent e);

        public abstract boolean inSelectionHotspot();

        @Override
        public boolean equals(Object other) {
            // Any ItemDetails subclass can be equal to another; only key and position are
            // compared.
            return other instanceof ItemDetails && matchesDetails((ItemDetails) other);
        }

        public final boolean matchesDetails(ItemDetails<?> other) {
            Object key = this.getSelectionKey();
            Object otherKey = other.getSelectionKey();
            // Two null keys match; otherwise the keys are compared with equals.
            boolean matchesKey = key == null ? otherKey == null : Intrinsics.areEqual(key, otherKey);
            return matchesKey && this.getPosition() == other.getPosition();
        }

        /**
         * @return A hashcode such that equal ItemDetails have equal hashcodes.
         */
        @Override
        public int hashCode() {
            // Depends only on position, so it agrees with equals; the unsigned shift by 8 puts
            // positions 0 to 255 in hash 0, and 256 to 511 in hash 1.
            return this.getPosition() >>> 8;
        }
    }
}
