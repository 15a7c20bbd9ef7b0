/*
 * Reacts to gesture callbacks on list items. It uses the optional details lookup to find the item
 * and its view under each event, sets or clears the view's pressed state, and routes taps, long
 * presses and up events to the selection tracker, the touch listener or the activation listener.
 * Most paths end early with no action when the lookup finds no item, view or key. Selection
 * changes are gated by the tracker's anchored and range-active flags and by the selection
 * predicate, so the same tap either toggles an item or is passed to the activation listener.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selection4.ItemEventListener;
import app.selection4.SelectionTouchListener;
import app.selection4.SelectionTracker;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends {@link MotionInputHandlerBase} to interpret mouse events on {@link MotionEvent}.
 * In selection mode a tap toggles the selection of the tapped item; a long press enters
 * selection mode.
 */
public final class MouseInputHandler<K> extends MotionInputHandlerBase<K>
{
    /**
     * Optional; when null, the view and details lookups are skipped, long presses and taps end
     * with no action, and dispatchUp sends the event straight to the touch listener.
     */
    @Nullable
    public final ItemDetailsLookup<K> detailsLookup;
    @Nullable
    public final ItemEventListener<K> activationListener;
    @NonNull
    public final SelectionPredicates.SelectionPredicate<K> selectionPredicate;
    /**
     * Receives up events from dispatchUp; when null, those paths return false.
     */
    @Nullable
    public final SelectionTouchListener gestureListener;

    static
    {
        new Companion();
    }


    public MouseInputHandler(
            @NonNull SelectionTracker<K> selectionTracker,
            @Nullable ItemDetailsLookup<K> detailsLookup,
            @NonNull SelectionPredicates.SelectionPredicate<K> selectionPredicate,
            @Nullable SelectionTouchListener gestureListener,
            @Nullable ItemEventListener<K> activationListener)
    {
        super(selectionTracker);

        Intrinsics.checkNotNullParameter(selectionTracker, "selectionTracker");
        Intrinsics.checkNotNullParameter(selectionPredicate, "selectionPredicate");
        this.detailsLookup = detailsLookup;
        this.selectionPredicate = selectionPredicate;
        this.activationListener = activationListener;
        this.gestureListener = gestureListener;
    }

    /**
     * Up events count only while the tracker is anchored. With a lookup, the event must land in an
     * item's selection region and the item must have a key; while a range is active, an item the
     * predicate allows and for which deselectItem returns false goes to selectItem, and then the
     * touch listener's result is returned.
     */
    @Override
    public boolean dispatchUp(@NonNull MotionEvent e)
    {
        Intrinsics.checkNotNullParameter(e, "e");

        if (!getSelectionTracker().isAnchored())
        {
            // ignore mouse events when not in selection mode
            Logger.debug("MouseInputHandler", "onDragStart NOT IN SELETION MODE");
            return false;
        }

        if (this.detailsLookup == null)
        {
            Logger.debug("MouseInputHandler", "onDragStart enter");
            boolean result = gestureListener != null ? gestureListener.onTouch2(e) : false;
            return result;

        }
        else
        {
            ItemDetailsLookup.ItemDetails<K> details = this.detailsLookup.getItemDetails(e);

            if (details == null)
            {
                return false;
            }

            if (!details.inSelectionRegion(e))
            {
                return false;
            }

            Logger.debug("MouseInputHandler",Intrinsics.stringPlus("onDragStart: canDragDrop ", getSelectionTracker().isRangeActive()));

            K key = details.getSelectionKey();
            if (key == null)
            {
                return false;
            }
            else
            {
                // A true deselectItem result skips the selectItem call, but the event still goes
                // on to the touch listener below.
                if (getSelectionTracker().isRangeActive())
                {
                    // select the key if not selected by mouse drag
                    if(selectionPredicate.canSelectItem(key, true) && !getSelectionTracker().deselectItem(key))
                    {
                        selectItem(details);
                    }
                }

                boolean result = gestureListener != null ? gestureListener.onTouch2(e) : false;
                return result;
            }
        }
    }

    /**
     * Only clears the pressed state of the item view under the event and returns false on every
     * path, so the cancel is never reported as consumed.
     */
    @Override
    public boolean dispatchCancel(@NonNull MotionEvent e)
    {
        Intrinsics.checkNotNullParameter(e, "e");

        Logger.debug("MouseInputHandler", "onUp");

        View view = detailsLookup == null ? null : detailsLookup.findItemView(e);

        if (view == null)
        {
            return false;
        }

        view.setPressed(false);

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(@Nullable MotionEvent event)
    {
        Logger.debug("MouseInputHandler", "onDoubleTapEvent ");

        if (event != null)
        {
            View view = detailsLookup == null ? null : detailsLookup.findItemView(event);

            if (view != null)
            {
                view.setPressed(false);
            }
        }

        return super.onDoubleTapEvent(event);
    }

    /**
     * The pressed state set here stays on until a double tap, fling, scroll, long press or tap up
     * clears it; each of those handlers looks the view up again from its own event.
     */
    @Override
    public boolean onDown(@Nullable MotionEvent event)
    {
        if (event != null)
        {
            View view = detailsLookup == null ? null : detailsLookup.findItemView(event);

            if (view != null)
            {
                view.setPressed(true);
            }
        }

        return super.onDown(event);
    }

    @Override
    public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY)
    {
        Logger.debug("MouseInputHandler", "onFling ");

        // Views are looked up only when both events are present; in both branches the result comes
        // from the base listener.
        if (e1 != null && e2 != null)
        {
            View view1 = detailsLookup == null ? null : detailsLookup.findItemView(e1);

            if (view1 != null)
            {
                view1.setPressed(false);
            }

            View view2 = detailsLookup == null ? null : detailsLookup.findItemView(e2);

            if (view2 != null)
            {
                view2.setPressed(false);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }
        else
        {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Requires details, a view and a hit on the selection hotspot. When not anchored and the
     * predicate allows the key, selectAt records the position and enterSelectionMode is called,
     * with its boolean discarded. When anchored with a range active, a key for which deselectItem
     * returns true is left alone and any other goes to selectItem.
     */
    @Override
    public void onLongPress(@NonNull MotionEvent e)
    {
        Intrinsics.checkNotNullParameter(e, "e");

        Logger.debug("MouseInputHandler", "onLongPress");

        ItemDetailsLookup.ItemDetails<K> details = detailsLookup == null ? null : detailsLookup.getItemDetails(e);

        if (details == null)
        {
            return;
        }

        // detailsLookup is non-null here, because details could only have come from it.
        View view = detailsLookup.findItemView(e);

        if (view != null)
        {
            view.setPressed(false);
        }
        else
        {
            return;
        }

        if (!details.inSelectionHotspot())
        {
            Logger.debug("MouseInputHandler", "onLongPress canLongPressSelect false");
            return;
        }

        Logger.debug("MouseInputHandler",Intrinsics.stringPlus(Intrinsics.stringPlus("onLongPress position: ", Integer.valueOf(details.getPosition())) + ", key: ", details.getSelectionKey()));

        K key = details.getSelectionKey();

        if (key == null)
            return;

        if (!getSelectionTracker().isAnchored())
        {
            if (selectionPredicate.canSelectItem(key, true))
            {
                getSelectionTracker().selectAt(details.getPosition());
                enterSelectionMode(details);
            }
        }
        else if (getSelectionTracker().isRangeActive() && selectionPredicate.canSelectItem(key, true))
        {
            if(getSelectionTracker().deselectItem(key))
                return;
            selectItem(details);
        }
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY)
    {
        Logger.debug("MouseInputHandler", "onScroll");

        if (e1 != null && e2 != null)
        {
            View view1 = detailsLookup == null ? null : detailsLookup.findItemView(e1);

            if (view1 != null)
            {
                view1.setPressed(false);
            }

            View view2 = detailsLookup == null ? null : detailsLookup.findItemView(e2);

            if (view2 != null)
            {
                view2.setPressed(false);
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(@Nullable MotionEvent event)
    {
        Logger.debug("MouseInputHandler", "onShowPress ");

        super.onShowPress(event);
    }

    /**
     * When anchored, an item with a key always yields true after the tracker's isSelected or
     * selectItem is chosen by deselectItem's answer, while a tap in the drag region with
     * isSelectionEmpty true yields false. Otherwise, including anchored taps whose key is null,
     * the click sound plays and the activation listener decides the result, or false when none is
     * set.
     */
    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e)
    {
        Intrinsics.checkNotNullParameter(e, "e");

        Logger.debug("MouseInputHandler", "onSingleTapUp");

        ItemDetailsLookup.ItemDetails<K> details = detailsLookup == null ? null : detailsLookup.getItemDetails(e);

        if (details == null)
        {
            return false;
        }

        View view = detailsLookup.findItemView(e);

        if (view != null)
        {
            view.setPressed(false);
        }
        else
        {
            return false;
        }


        Logger.debug("MouseInputHandler",Intrinsics.stringPlus(Intrinsics.stringPlus("onSingleTapUp position: ", Integer.valueOf(details.getPosition())) + ", key: ", details.getSelectionKey()));

        if (getSelectionTracker().isAnchored())
        {
            if(getSelectionTracker().isSelectionEmpty() && details.inDragRegion(e))
            {
                Logger.debug("MouseInputHandler","onSingleTapUp current in slide selection ");
                return false;
            }

            K key = details.getSelectionKey();

            if (key != null)
            {
                if(getSelectionTracker().deselectItem(key))
                {
                    Logger.debug("MouseInputHandler","onSingleTapUp deselectItem ");
                    getSelectionTracker().isSelected(key);
                }
                else
                {
                    Logger.debug("MouseInputHandler","onSingleTapUp selectItem ");
                    selectItem(details);
                }

                Logger.debug("MouseInputHandler","onSingleTapUp Tap ");
                return true;
            }
        }

        // The sound plays before the listener is consulted, whatever the listener then returns.
        view.playSoundEffect(SoundEffectConstants.CLICK);

        ItemEventListener<K> itemEventCallback = activationListener;

        if (itemEventCallback != null)
        {
            return itemEventCallback.onItemEvent(details, e);
        }
        else
        {
            return false;
        }
    }

    public static final class Companion{
        public Companion()
        {
        }
    }
}
