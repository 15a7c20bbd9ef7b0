/*
 * Holds the selection tracker that gesture-handling subclasses act on, and offers two helpers that
 * take item details from a lookup, pull out the selection key and hand it to that tracker. Both
 * helpers log the item position first and return false without calling the tracker when the
 * details carry no key.
 */
package app.selection;

import androidx.annotation.NonNull;

import app.selection4.SelectionTracker;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Translates motion events into appropriate calls to a backing
 * {@link SelectionTracker}.
 */
public abstract class MotionInputHandlerBase<K> extends DelegatingGestureListener
{
    static
    {
        new Companion();
    }

    public final SelectionTracker<K> selectionTracker;

    public MotionInputHandlerBase(@NonNull SelectionTracker<K> selectionTracker)
    {
        super();

        Intrinsics.checkNotNullParameter(selectionTracker, "selectionTracker");

        this.selectionTracker = selectionTracker;
    }

    /**
     * Only asks the tracker whether the key is selectable and returns that answer; it changes no
     * tracker state, so the mouse handler calls selectAt itself before calling this.
     */
    public final boolean enterSelectionMode(@NonNull ItemDetailsLookup.ItemDetails<K> details)
    {
        Intrinsics.checkNotNullParameter(details, "details");

        Logger.debug("MotionInputHandler", Intrinsics.stringPlus("enterSelectionMode position : ", Integer.valueOf(details.getPosition())));

        K key = details.getSelectionKey();
        if (key == null)
        {
            return false;
        }
        else
        {
            return selectionTracker.isKeySelectable(key);
        }
    }

    @NonNull
    public final SelectionTracker<K> getSelectionTracker()
    {
        return selectionTracker;
    }

    /**
     * Returns the tracker's deselect result for the key; the && short-circuit means a null key
     * yields false without the tracker being called.
     */
    public final boolean selectItem(@NonNull ItemDetailsLookup.ItemDetails<K> details)
    {
        Intrinsics.checkNotNullParameter(details, "details");

        Logger.debug("MotionInputHandler", Intrinsics.stringPlus("selectItem position : ", Integer.valueOf(details.getPosition())));

        K key = details.getSelectionKey();
        return key != null && getSelectionTracker().deselect(key);
    }

    public static final class Companion{
        public Companion()
        {
        }
    }
}
