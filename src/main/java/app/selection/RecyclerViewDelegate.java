/*
 * Works out which adapter position a drag over a RecyclerView points at, and returns -1 when no
 * item qualifies. getMotionAction first compares the finger with the last laid-out child; a finger
 * past that child in the reading direction means the last adapter item. Otherwise it probes the
 * list at a clamped y, retries at the last child's bottom, and accepts a hit only through that
 * item's ItemDetails. The nested Helper provides the clamping and hotspot geometry through static
 * forwarders that call the shared Companion instance.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.gesture.ItemDetailsViewHolder;
import app.selection4.SelectionTracker;
import app.log.Logger;

public final class RecyclerViewDelegate extends TouchInputSource {

    private static final String TAG = "RecyclerViewDelegate";

    public static final Helper Companion = new Helper();
    
    public final RecyclerView recyclerView;
    
    /**
     * Layout type fixed at construction; only GRID changes the result, by letting a finger below
     * the last row still select that row.
     */
    public final SelectionTracker.LayoutType layoutType;
    
    @Override
    public boolean isActive() {
        // True while the list can still scroll toward its top; SlideSelectionHelper stops
        // auto-scrolling when this is false and no position was found.
        return recyclerView.canScrollVertically(-1);
    }
    
    public RecyclerViewDelegate(@NotNull RecyclerView mRecyclerView,
                                @NotNull SelectionTracker.LayoutType mLayoutType) {
        this.recyclerView = mRecyclerView;
        this.layoutType = mLayoutType;
    }
    
    @Override
    public int getMotionAction(@NotNull MotionEvent e) {
        

        // A finger below the list's height never maps to an item; a y above the top is not
        // rejected here but is clamped to 0 further down.
        if (e.getY() > recyclerView.getHeight()) return (-1);


        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager == null) return (-1);

        // With no laid-out children there is no last child to measure against.
        if (layoutManager.getChildCount() <= 0) return (-1);


        // The last child in layout order is the reference both for the "past the end" test and for
        // the fallback probe.
        final View childAt = layoutManager.getChildAt(
                layoutManager.getChildCount() - 1
        );

        if (childAt == null) return (-1);

        int layoutDirection = ViewCompat.getLayoutDirection(recyclerView);

        // Example in LTR: the last child has top 1200 and right 540; a touch at x 700, y 1300 is
        // to its right and below its top, so with 20 items the method returns 19.
        boolean pastLastItem =
                Helper.isPastLastItem(Companion, childAt.getTop(), childAt.getLeft(), childAt.getRight(),
                        e, layoutDirection
                );

        Logger.INSTANCE.debug(
                TAG, "getLastGlidedItemPosition pastLastItem: " + pastLastItem + " ,childCount: " + layoutManager.getChildCount()
        );


        if (pastLastItem) {

            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

            // With no adapter this gives null and the result is -1; an empty adapter also gives
            // -1.
            final Integer itemCount = adapter == null ?
                    null : adapter.getItemCount();

            if (itemCount == null) return (-1);

            Logger.INSTANCE.debug(TAG, "getLastGlidedItemPosition itemCount: " + itemCount);

            if (itemCount > 0) return (itemCount - 1);
            return (-1);
        }


        // Keeps the probe y within 0..height, so findChildViewUnder is asked about a point inside
        // the list.
        float clampedY = Helper.clamp(Companion, recyclerView.getHeight(), e.getY());


        View childUnderEvent =
                recyclerView.findChildViewUnder(e.getX(), clampedY);


        // If nothing is under the finger, for example in the empty space below a short list, the
        // probe is retried with y capped at the last child's bottom: in a list 1000 high whose
        // last child ends at 600, a finger at y 800 is tested again at 600.
        if (childUnderEvent == null) {

            clampedY = Helper.clamp(Companion, childAt.getBottom(), e.getY());

            childUnderEvent = recyclerView.findChildViewUnder(e.getX(), clampedY);
        }

        if (childUnderEvent != null) {

            final RecyclerView.ViewHolder viewHolder =
                    recyclerView.findContainingViewHolder(childUnderEvent);

            // Only holders that expose ItemDetails can be mapped; any other holder falls through
            // to -1.
            if (viewHolder instanceof ItemDetailsViewHolder) {

                ItemDetailsViewHolder t = (ItemDetailsViewHolder) viewHolder;

                final ItemDetailsLookup.ItemDetails<?> itemDetails =
                        t.getItemDetails();

                if (itemDetails == null)
                    return (-1);

                // Inside the item's drag region the item counts before its key is even checked.
                if (itemDetails.inDragRegion(e)) {

                    return (recyclerView.getChildAdapterPosition(childUnderEvent));
                }


                final Object selectionKey = itemDetails.getSelectionKey();

                if (selectionKey == null)
                    return (-1);

                // A key that the tracker accepts as valid selects the item directly.
                if (SelectionTracker.Companion.isValidKey(selectionKey)) {

                    return (recyclerView.getChildAdapterPosition(childUnderEvent));
                }

                // A y beyond the list height was already rejected, so this is true only when the
                // fallback probe pulled y up to the last child's bottom, meaning the finger is
                // below the last row.
                if (e.getY() > clampedY) {

                    Logger.INSTANCE.debug(
                            TAG, "getLastGlidedItemPosition over border"
                    );

                    if (layoutType == SelectionTracker.LayoutType.GRID) {

                        return (recyclerView.getChildAdapterPosition(childUnderEvent));
                    }


                    // Outside grids, the row under the probe counts only when the last child's
                    // bottom does not exceed the list's bottom coordinate.
                    if (childAt.getBottom() <= recyclerView.getBottom()) {

                        return (recyclerView.getChildAdapterPosition(childUnderEvent));
                    }
                }
            }
            Logger.INSTANCE.debug(
                    TAG, "getLastGlidedItemPosition NOT IN SELECTION REGION"
            );
        }
        return (-1);

    }
    
    public static final class Helper {

        
        /**
         * Clamps value into 0..max: with max 1000, -5 gives 0, 1200 gives 1000 and 450 stays 450.
         */
        public final float clampToRange(float max, float value) {

            if (value < 0F) {
                return (0F);
            } else if (value > max) {
                return (max);

            } else {
                return (value);
            }
        }
        
        /**
         * The hotspot is the area beyond the reference child's trailing edge and below its top:
         * right of right in LTR, left of left otherwise. The comparisons are strict, so a touch
         * exactly on the edge is not past it.
         */
        public final boolean isInSelectionHotspot(int top,
                                                  int left, int right, MotionEvent e,
                                                  int layoutDirection) {

            return layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR ?
                    e.getX() > right && e.getY() > top :
                    e.getX() < left && e.getY() > top;

        }
        
        /**
         * Static forwarder that calls through the instance passed in, which here is always
         * Companion.
         */
        public static final float clamp(@NotNull Helper helper,
                                        float max, float value) {

            return helper.clampToRange(max, value);
        }
        
        public static final boolean isPastLastItem(@NotNull Helper helper,
                                                   int top, int left, int right,
                                                   MotionEvent mv, int layoutDirection) {

            return helper.isInSelectionHotspot(top, left, right,
                    mv, layoutDirection
            );
        }
        
        public Helper() {
        }
    }
}
