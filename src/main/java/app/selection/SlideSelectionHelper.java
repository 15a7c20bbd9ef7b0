/*
 * Turns a drag that starts in an item's hotspot into a slide selection over a RecyclerView.
 * onInterceptTouchEvent records DOWN and claims a MOVE once the tracker holds an anchored, active
 * selection and either the layout is not a grid or the drag clears the touch slop; RecyclerView
 * then sends later events to onTouchEvent. The first handled MOVE seeds the start item and an
 * AutoScroller, later moves set the focus to the position edgeDelegate resolves, and UP or CANCEL
 * tear the slide down through endSelection. The down point, pointer, flags and scroller are reset
 * when each slide ends.
 */
package app.selection;

import android.graphics.Point;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.selection4.MotionEvents;
import app.selection4.SelectionTracker;
import app.selection4.SlideSelectionListener;
import app.log.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SlideSelectionHelper<K> implements RecyclerView.OnItemTouchListener {

    private static final String TAG = "SlideSelectionHelper";

    /**
     * Optional observer told when a slide starts and ends; it can be replaced at any time.
     */
    @Nullable
    public SlideSelectionListener slideListener;

    public static final SlideSelectionHelper.Companion Companion;

    /**
     * The touch slop is computed on first use, once and under a lock, by TouchSlopProvider, and
     * shared by all instances.
     */
    @NotNull
    public static final Lazy<Integer> touchSlopHolder;

    public final SelectionTracker<K> selectionManager;

    /**
     * When null, both touch callbacks return early and the helper does nothing.
     */
    @Nullable
    public final ItemDetailsLookup<K> itemKeyProvider;

    /**
     * Maps a motion event to an adapter position or -1, and reports whether the list can still
     * scroll.
     */
    public final TouchInputSource edgeDelegate;

    public final ScrollHost scrollerHost;

    /**
     * Exists only during a slide: it is created on the slide's first MOVE, then stopped and
     * cleared in endSelection.
     */
    @Nullable
    public AutoScroller autoScroller;

    /**
     * Last move location handed to autoScroller.
     */
    @Nullable
    public Point lastPoint;

    /**
     * selectionStarted turns true on the first MOVE that finds an item with a key and is cleared
     * on UP or CANCEL; isIntercepting is set once a grid drag passes the slop test.
     */
    public boolean selectionStarted;
    public boolean isIntercepting;

    /**
     * -1 until a DOWN records the first pointer; endSelection and an unclaimed UP or CANCEL reset
     * it, so a MOVE without a fresh DOWN is not intercepted. downX and downY hold the DOWN
     * coordinates and go back to -1 after a slide.
     */
    public int activePointerId;
    public float downX;
    public float downY;

    public final void setSlideListener(@Nullable SlideSelectionListener slideListener) {


        this.slideListener = slideListener;
    }

    public SlideSelectionHelper(
            SelectionTracker<K> selectionTracker,
            @Nullable ItemDetailsLookup<K> itemDetailsLookup,
            TouchInputSource edgeDelegate,
            ScrollHost scrollerHost) {

        this.selectionManager = selectionTracker;
        this.itemKeyProvider = itemDetailsLookup;
        this.edgeDelegate = edgeDelegate;
        this.scrollerHost = scrollerHost;
        // Starts with no tracked pointer until the first DOWN arrives.
        this.activePointerId = -1;
    }

    public SlideSelectionHelper(
            SelectionTracker selectionTracker,
            ItemDetailsLookup itemDetailsLookup,
            TouchInputSource edgeDelegate,
            ScrollHost scrollerHost,
            DefaultConstructorMarker marker) {

        this(selectionTracker, itemDetailsLookup, edgeDelegate, scrollerHost);
    }
    
    @Override
    public boolean onInterceptTouchEvent(@NotNull RecyclerView unused, @NotNull MotionEvent e) {
        // Same guards as onTouchEvent: with no details lookup, or when the tracker allows only
        // single selection, events pass through untouched.
        if (itemKeyProvider == null) {
            return false;
        } else if (!selectionManager.canSelectMultiple()) {
            return false;
        }
        
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {


                // Every DOWN calls selectAt(-1) before recording the pointer; the DOWN itself is
                // never intercepted, so taps and scrolls still reach the list.
                selectionManager.selectAt(-1);
                
                return handleInterceptedDownEvent(e);
            }
            case MotionEvent.ACTION_MOVE: {
                
                return handleInterceptedMoveEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // UP or CANCEL seen here means the gesture was never claimed; pointer tracking
                // resets, selectAt(-1) runs again, and the event passes on.
                activePointerId = MotionEvent.INVALID_POINTER_ID;


                selectionManager.selectAt(-1);
                
                Logger.INSTANCE.debug(
                        TAG, "onInterceptTouchEvent longPressIndex: " + selectionManager.getSelectionCount()
                );
                
                break;
            }
        }
        
        return false;
    }
    
    public final boolean handleInterceptedDownEvent(MotionEvent e) {

        Logger.INSTANCE.debug(
                TAG, "handleInterceptedDownEvent "
        );


        // Only pointer index 0 is tracked, and the slop test measures that pointer.
        activePointerId = MotionEventCompat.getPointerId(e, 0);
        
        downX = e.getX();
        downY = e.getY();
        
        return false;
    }
    
    public final boolean handleInterceptedMoveEvent(MotionEvent e) {
        
        // Interception needs both a tracker ready to slide and a finger in a hotspot; otherwise
        // the move goes to the list.
        if (canSlide()) {
            
            if (inSelectionHotspot(e)) {
                
                int pointerId = activePointerId;
                
                // A MOVE with no recorded DOWN pointer, such as after endSelection reset it, is
                // refused.
                if (pointerId == MotionEvent.INVALID_POINTER_ID) {

                    Logger.INSTANCE.warn(
                            TAG, "handleInterceptedMoveEvent INVALID_POINTER"
                    );
                    
                    return false;
                }


                // Outside grid layouts the move is claimed at once without the slop test; a grid
                // that is already intercepting is claimed again as well.
                if (isSlideBlocked())
                    return true;
                
                int pointerIndex = MotionEventCompat.findPointerIndex(e, pointerId);
                
                float xDiff = Math.abs(MotionEventCompat.getX(e, pointerIndex) - downX);
                float yDiff = Math.abs(MotionEventCompat.getY(e, pointerIndex) - downY);

                Logger.INSTANCE.debug(
                        TAG, "handleInterceptedMoveEvent xDiff : " + xDiff + ", yDiff: " + yDiff
                );

                
                // Grid drags must move sideways past the touch slop and more horizontally than
                // vertically. With slop 16 and a down at (100, 200), a move to (130, 210) gives
                // xDiff 30 and yDiff 10 and intercepts; (110, 260) gives 10 and 60 and does not.
                if (xDiff > SlideSelectionHelper.Companion.getTouchSlop(SlideSelectionHelper.Companion) && xDiff > yDiff) {


                    Logger.INSTANCE.debug(
                            TAG, "handleInterceptedMoveEvent true"
                    );


                    isIntercepting = true;

                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Override
    public void onTouchEvent(@NotNull RecyclerView unused, @NotNull MotionEvent e) {


        Logger.INSTANCE.debug(TAG, "onTouchEvent");
        // Same guards as the intercept path, so a helper that never intercepts also ignores events
        // here.
        if (itemKeyProvider == null) {
            return;
        } else if (!selectionManager.canSelectMultiple()) {
            return;
        }
        
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                
                handleMoveEvent(e);
                
                break;
            }
            case MotionEvent.ACTION_UP: {
                
                handleUpEvent(e);
                
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                
                handleCancelEvent(e);
                
                break;
            }
            // DOWN and pointer events are ignored here; a slide starts only on MOVE.
            default: {
                
                break;
            }
        }
    }
    
    public final void handleMoveEvent(MotionEvent e) {


        Logger.INSTANCE.debug(TAG, "handleMoveEvent ");
        // The first handled MOVE starts the slide; with no item or key under the finger it
        // returns, and the next MOVE tries again.
        if (!selectionStarted) {
            
            ItemDetailsLookup.ItemDetails<K> itemDetails = (itemKeyProvider == null ?
                    null :
                    itemKeyProvider.getItemDetails(e));

            if (itemDetails == null) return;

            Logger.INSTANCE.debug(
                    TAG, "handleMoveEvent KICK OFF position : " + itemDetails.getPosition()
            );
            
            K initialSelectKey = itemDetails.getSelectionKey();

            if (initialSelectKey == null) return;


            final int initialPosition = itemDetails.getPosition();


            boolean selected;

            // deselectItem runs exactly once on whichever branch is taken; its return value
            // becomes selected directly in the first branch and inverted otherwise, so reordering
            // these conditions changes how the tracker is queried.
            if (selectionManager.getSelectionCount() != -1 && initialPosition == selectionManager.getSelectionCount()) {

                selected = selectionManager.deselectItem(initialSelectKey);
            } else if (selectionManager.deselectItem(initialSelectKey)) {

                selected = false;
            } else {
                selected = true;
            }

            Logger.INSTANCE.debug(
                    TAG, "handleMoveEvent KICK OFF SLIDE selected : " + selected
            );


            if (selected) {

                selectionManager.deselect(initialSelectKey);
            } else {

                selectionManager.isSelected(initialSelectKey);
            }


            // Records the start position and key with the tracker before later moves extend the
            // focus.
            selectionManager.updateKey(initialPosition, initialSelectKey);


            Logger.INSTANCE.debug(
                    TAG, "handleMoveEvent layoutType: " + selectionManager.getLayoutType()
            );

            AutoScroller.Companion companion = AutoScroller.Companion;

            ScrollHost scrollSource =
                    scrollerHost;

            SelectionTracker.LayoutType layoutType =
                    selectionManager.getLayoutType();

            float rangeFraction =
                    selectionManager.getRangeFraction();


            // Each slide gets a new AutoScroller built from the scroll host, layout type and range
            // fraction as they are at slide start.
            autoScroller = companion.create(
                    scrollSource, layoutType, rangeFraction);


            // Set before the listener runs, so the public flag already reads true inside
            // onSlideSelectStart.
            selectionStarted = true;

            SlideSelectionListener listener = slideListener;
            if (listener != null)
                listener.onSlideSelectStart();

        }
        if (!selectionStarted) {

            Logger.INSTANCE.debug(
                    TAG, "handleMoveEvent SLIDE NOT START"
            );
            return;
        }
        
        // -1 from the delegate means no item qualifies at this point.
        int lastGlidedItemPos = edgeDelegate.getMotionAction(e);

        Logger.INSTANCE.debug(
                TAG, "handleMoveEvent lastGlidedItemPos : " + lastGlidedItemPos
        );

        // A resolved position moves the tracker's focus there and keeps the scroller following the
        // finger.
        if (lastGlidedItemPos != -1) {
            
            extendSelection(lastGlidedItemPos);
            
            lastPoint = MotionEvents.toPoint(e); // Store for later..
            
            AutoScroller aScroller = autoScroller;
            
            if (lastPoint != null && aScroller != null) {
                
                aScroller.updateLocation(lastPoint);
            }
        } else if (!edgeDelegate.isActive()) {


            // No item under the finger and the list cannot scroll toward its top, so
            // auto-scrolling is cancelled.
            AutoScroller temp = autoScroller;

            if (temp != null)

                temp.cancelScroll();

        } else {
            Logger.INSTANCE.debug("SlideSelectionHelper", "handleMoveEvent not scroll to top, continue scroll");


            // The finger is off every item but the list can still scroll, so the scroller keeps
            // getting the location and carries on.
            lastPoint = MotionEvents.toPoint(e);


            AutoScroller temp = autoScroller;

            if (temp != null && lastPoint != null) {


                temp.updateLocation(lastPoint);
            }
        }
    }
    
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        
        
    }

    public final void handleUpEvent(MotionEvent e) {


        Logger.INSTANCE.debug(
                TAG, "handleUpEvent "
        );


        // UP keeps the selection and clears only the range; CANCEL below clears the whole
        // selection instead.
        selectionManager.clearRange();

        // endSelection runs before the flags reset, and the listener is told last, so
        // onSlideSelectEnd sees the finished state.
        endSelection();


        selectionStarted = false;
        isIntercepting = false;


        SlideSelectionListener listener = slideListener;
        if (listener != null)
            listener.onSlideSelectEnd();

    }
    
    public final void handleCancelEvent(MotionEvent e) {


        Logger.INSTANCE.debug(
                TAG, "handleCancelEvent "
        );


        // Cancel throws the selection away instead of keeping it.
        selectionManager.clearSelection();

        endSelection();

        selectionStarted = false;
        isIntercepting = false;
        
        SlideSelectionListener listener = slideListener;
        if (listener != null)
            listener.onSlideSelectEnd();

    }
    
    public final boolean canSlide() {
        
        // A slide is possible only with an anchored, active selection and no range already active.
        return selectionManager.isAnchored() && selectionManager.isSelectionActive() && !selectionManager.isRangeActive();
    }
    
    public final boolean isSlideBlocked() {
        
        // A true result makes handleInterceptedMoveEvent claim the move without the slop test:
        // always outside grids, and in grids only once isIntercepting is set.
        if (!isGridLayout()) {
            
            return true;
        }
        
        return isIntercepting;
    }
    
    public final boolean isGridLayout() {
        
        return selectionManager.getLayoutType() == SelectionTracker.LayoutType.GRID;
    }
    
    public final boolean inSelectionHotspot(MotionEvent e) {


        Logger.INSTANCE.debug(
                TAG, "inSelectionHotspot e.y: " + e.getY() + " "
        );

        ItemDetailsLookup.ItemDetails<K> temp = (itemKeyProvider == null ?
                null :
                itemKeyProvider.getItemDetails(e));


        // With no item under the finger, for example past the last row, the hotspot is wherever
        // the edge delegate still resolves a position.
        if (temp == null) {


            int motionAction = edgeDelegate.getMotionAction(e);

            boolean hasTopItem = motionAction != -1;

            if (hasTopItem) return true;


            return false;
        } else {


            Logger.INSTANCE.debug(
                    TAG, "inSelectionHotspot ITEM"
            );


            // Over an item, only its drag region counts.
            return temp.inDragRegion(e);
        }
    }
    
    public final void endSelection() {


        Logger.INSTANCE.debug(
                TAG, "endSelection "
        );

        AutoScroller temp = autoScroller;

        // Stops the scroller and drops it, so the next slide builds a fresh one.
        if (temp != null)
            temp.stop();

        autoScroller = null;


        // Runs for both UP and CANCEL, after clearRange or clearSelection respectively.
        selectionManager.startRange();


        // Resets the down point and pointer, so no old values feed the next gesture's slop check.
        downY = -1F;
        downX = -1F;

        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }
    
    public final void extendSelection(int position) {
        
        // Extending the slide is left entirely to the tracker's focus position.
        selectionManager.setFocusPosition(position);
    }


    public static final class Companion {
        /**
         * Builds a helper whose edge delegate is a RecyclerViewDelegate on the same list, using
         * the tracker's layout type, and passes the caller's scroll host through.
         */
        public final <K> SlideSelectionHelper<K> createSlideSelectionHelper(
                SelectionTracker<K> selectionTracker,
                ItemDetailsLookup<K> itemDetailsLookup,
                RecyclerView recyclerView,
                ScrollHost scrollerHost) {

            return new SlideSelectionHelper(selectionTracker,
                    itemDetailsLookup,
                    new RecyclerViewDelegate(recyclerView, selectionTracker.getLayoutType()),
                    scrollerHost, null);
        }


        /**
         * Reads the lazily computed slop; the first call runs TouchSlopProvider.
         */
        public final int readTouchSlop() {
            return ((Number) getTouchSlopHolder().getValue()).intValue();
        }

        public static final int getTouchSlop(SlideSelectionHelper.Companion companion) {
            return companion.readTouchSlop();
        }


        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    @NotNull
    public static final Lazy getTouchSlopHolder() {
        return touchSlopHolder;
    }

    static {
        Companion = new SlideSelectionHelper.Companion(null);
        // SYNCHRONIZED mode makes sure the slop is computed only once, even when several threads
        // read it first.
        touchSlopHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TouchSlopProvider.instance);
    }
}
