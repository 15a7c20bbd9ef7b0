/*
 * Keeps selection state for a RecyclerView list by forwarding most queries and changes to a
 * SelectionDelegate and a SelectionPredicate, while itself holding a focus position, an optional
 * Range anchored at one adapter position, and a lazily built insertion-ordered key set. updateKey
 * anchors a new Range whose observer feeds updateForRegularRange, which maps positions to keys and
 * applies deselect or isSelected to each. setFocusPosition and extendRange reach that Range only
 * after updateKey has created it. An adapter observer drops the Range and empties the set when
 * items are inserted, moved or removed.
 */
package app.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.selection4.SelectionDelegate;
import app.selection4.SelectionTracker;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * {@link SelectionTracker} for a {@link RecyclerView RecyclerView}, using a
 * {@link PositionKeyProvider PositionKeyProvider} to map positions to key values.
 *
 * @param <K> The selection key datatype.
 */
@SuppressWarnings("DefaultLocale")
public final class RecycleSelectionTracker<K> extends SelectionTracker<K>
{
    /**
     * Maps adapter positions to keys; when null, range notifications change nothing.
     */
    @Nullable
    public final PositionKeyProvider<K> keyProvider;
    @NonNull
    public final SelectionPredicates.SelectionPredicate<K> selectionPredicate;
    /**
     * Returned by canSelectMultiple; the secondary constructor sets it to true when bit 16 of the
     * mask is set.
     */
    public final boolean isInteractive;
    /**
     * Returned by getRangeFraction; set to 0.125 by the secondary constructor when bit 32 of the
     * mask is set.
     */
    public final float scrollThreshold;
    /**
     * Holds the last position given to selectAt, starts at -1 and is read back through
     * getSelectionCount.
     */
    public int focusPosition;

    /**
     * Non-null from updateKey until the next startRange or cancelRange; isSelectionEmpty reports
     * exactly whether it is set.
     */
    @Nullable
    public Range range;

    /**
     * Each Lazy builds its value on the first getValue in SYNCHRONIZED mode, so concurrent first
     * reads get one shared instance.
     */
    public final kotlin.Lazy selectionSet;

    @NonNull
    public final SelectionDelegate<K> delegate;


    public final kotlin.Lazy selectionObserver;

    public final kotlin.Lazy adapterObserver;


    static
    {
        new Companion();
    }


    public RecycleSelectionTracker(
            @NonNull String trackerTag,
            @NonNull SelectionDelegate<K> selectionDelegate,
            @Nullable PositionKeyProvider<K> keyProvider,
            @NonNull SelectionPredicates.SelectionPredicate<K> selectionPredicate,
            boolean isInteractive,
            float scrollThreshold)
    {
        super();

        Intrinsics.checkNotNullParameter(trackerTag, "mTrackerTag");
        Intrinsics.checkNotNullParameter(selectionDelegate, "mSelectionDelegate");
        Intrinsics.checkNotNullParameter(selectionPredicate, "mSelectionPredicate");

        delegate = selectionDelegate;
        this.keyProvider = keyProvider;
        this.selectionPredicate = selectionPredicate;
        this.isInteractive = isInteractive;
        this.scrollThreshold = scrollThreshold;
        selectionSet = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, LinkedHashSetFactory.INSTANCE);
        selectionObserver = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SelectionObserverProvider());
        adapterObserver = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new AdapterObserverProvider());
        this.focusPosition = -1;
        //not use
        LayoutType layoutType = SelectionTracker.LayoutType.LIST;
    }

    /**
     * Applies defaults by mask bit: bit 16 replaces isInteractive with true and bit 32 replaces
     * scrollThreshold with 0.125.
     */
    public RecycleSelectionTracker(
            String trackerTag, SelectionDelegate selectionDelegate,
            PositionKeyProvider keyProvider, SelectionPredicates.SelectionPredicate selectionPredicate,
            boolean isInteractive, float scrollThreshold,
            int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker)
    {
        this(trackerTag, selectionDelegate, keyProvider, selectionPredicate, (mask & 16) != 0 ? true : isInteractive
                , ((mask & 32) != 0 ? 0.125f : scrollThreshold));
    }

    /**
     * Visits every position from begin to end inclusive except the anchor and, for each valid key,
     * calls deselect when selected is true and isSelected otherwise. For begin 3, end 6 and anchor
     * 5 it visits 3, 4 and 6. Null or invalid keys are logged and skipped, and end < begin does
     * nothing.
     */
    public final void updateForRegularRange(int begin, int end, int anchor, boolean selected)
    {
        if (keyProvider == null) {
            Logger.debug("RecycleSelectionTracker", "updateForRegularRange SKIP keyProvider is null");
            return;
        }
        if (end < begin) {
            Logger.debug("RecycleSelectionTracker", "updateForRegularRange begin less than end");
            return;
        }
        int position = begin;
        while (true) {
            int i = position;
            if (position != anchor)
            {
                K key = keyProvider.getKeyForPosition(position);
                if (key == null) {
                    Logger.debug("RecycleSelectionTracker", "updateForRegularRange key is NULL");
                } else {
                    if (!SelectionTracker.Companion.isValidKey(key)) {
                        Logger.debug("RecycleSelectionTracker", "updateForRegularRange key NO_ID");
                    } else {
                        if (selected) {
                            deselect(key);
                        } else {
                            isSelected(key);
                        }
                    }
                }
            }

            // Checking for end before incrementing stops the loop at end without ever computing
            // end + 1, so an end of Integer.MAX_VALUE cannot overflow.
            if (position != end)
            {
                position = i + 1;
            }
            else
            {
                return;
            }
        }
    }

    /**
     * Replaces any existing Range with one anchored at position, a GridRange for grid layouts and
     * a RangeSelection otherwise. The delegate's isSelectable answer becomes the range's selected
     * flag, which later picks deselect or isSelected for every position in the range.
     */
    @Override
    public void updateKey(int position,@Nullable K key)
    {
        // A null key leaves the current range unchanged.
        if (position == RecyclerView.NO_POSITION)
        {
            Logger.debug("RecycleSelectionTracker", "anchorRange position is invalid");
            return;
        }

        if (key != null)
        {
            boolean isSelected = delegate.isSelectable(key);
            range =
                    getLayoutType() == LayoutType.GRID ? new GridRange(position, getSelectionObserver(), isSelected) :
                            new RangeSelection(position, getSelectionObserver(), isSelected);
            Logger.debug("RecycleSelectionTracker","anchorRange START RANGE"
                    +" position: "+position
                    +", isSelected: "+isSelected);
        }
    }

    @Override
    public boolean isRangeActive()
    {
        return delegate.isSelectionEnabled();
    }

    @Override
    public boolean isSelectionActive()
    {
        return selectionPredicate.canSelectMultiple();
    }

    @Override
    public boolean canSelectMultiple()
    {
        return isInteractive;
    }

    /**
     * Clears the pending range selection set.
     */
    @Override
    public void clearSelection()
    {
        getSelectionSet().clear();
    }

    /**
     * Acts only on keys the delegate reports selectable and the predicate allows with selected
     * false. After delegate.select succeeds, a present range combined with a non-empty delegate
     * selection makes startRange drop the range and clear the set; true is returned only when
     * delegate.select succeeded.
     */
    @Override
    public boolean isSelected(K key)
    {
        boolean result = false;

        if (delegate.isSelectable(key))
        {
            if (!canChangeSelection(key, false))
            {
                Logger.debug("RecycleSelectionTracker", "deselectItem Deselect cancelled by selection predicate test.");
                return false;
            }

            if(delegate.select(key))
            {
                if (isSelectionEmpty() && !delegate.isSelectionEmpty())
                {
                    startRange();
                }

                result = true;
            }
        }

        return result;
    }

    /**
     * Leaves the delegate untouched; with range null, isSelectionEmpty returns false and
     * extendRange does nothing until updateKey anchors again.
     */
    @Override
    public void startRange()
    {
        range = null;
        getSelectionSet().clear();
    }

    @Override
    public boolean isKeySelectable(K key)
    {
        return delegate.canSelect(key);
    }

    /**
     * Does nothing when the predicate forbids multiple selection or no range is anchored;
     * otherwise forwards the position to the range.
     */
    @Override
    public void setFocusPosition(int position)
    {
        if (!selectionPredicate.canSelectMultiple())
        {
            return;
        }

        Logger.INSTANCE.d("RecycleSelectionTracker", Intrinsics.stringPlus("Extending provision range to position: ", position));

        if (isSelectionEmpty())
        {
            extendRange(position);
        }
        else
        {
            Logger.debug("RecycleSelectionTracker","Range start point not set.");
        }
    }

    @Override
    public LayoutType getLayoutType()
    {
        return delegate.getLayoutType();
    }

    /**
     * Returns the position recorded by {@link #selectAt(int)}.
     */
    @Override
    public int getSelectionCount()
    {
        return focusPosition;
    }

    @Override
    public float getRangeFraction()
    {
        return scrollThreshold;
    }

    /**
     * Returns {@code true} if selection mode is active.
     */
    @Override
    public boolean isAnchored()
    {
        return delegate.hasSelection();
    }

    @Override
    public boolean deselectItem(@NonNull K key)
    {
        // True only when the delegate has a selection and reports the key selectable; no state
        // changes.
        return isAnchored() && delegate.isSelectable(key);
    }

    /**
     * Returns {@code true} if a range has been started.
     */
    @Override
    public boolean isSelectionEmpty()
    {
        return range != null;
    }

    /**
     * The set is copied into a list first, so the delegate gets a snapshot that the following
     * clear cannot empty; an empty set skips the delegate.
     */
    @Override
    public void clearRange()
    {
        ArrayList selection = new ArrayList(kotlin.collections.CollectionsKt.toList(getSelectionSet()));

        if (!selection.isEmpty())
        {
            delegate.deselectAll(selection);
            getSelectionSet().clear();
        }
    }

    /**
     * Keys the delegate reports selectable return true at once with no change. Other keys must
     * pass the predicate with selected true; in single-selection mode with an empty delegate
     * selection cancelRange runs first, and the result is delegate.deselect's answer.
     */
    @Override
    public boolean deselect(K key)
    {
        boolean result = false;

        if (delegate.isSelectable(key))
        {
            result = true;
        }
        else
        {
            if (!this.canChangeSelection(key, true))
            {
                Logger.debug("RecycleSelectionTracker", "selectItem Select cancelled by selection predicate test");
                return false;
            }

            if (!selectionPredicate.canSelectMultiple() && delegate.isSelectionEmpty())
            {
                cancelRange();
            }

            if(delegate.deselect(key))
            {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void selectAt(int position)
    {
        this.focusPosition = position;
    }

    public final boolean canChangeSelection(K key, boolean selected)
    {
        return selectionPredicate.canSelectItem(key, selected);
    }

    /**
     * Always clears range. Only when the delegate's selection is empty does it copy the delegate's
     * selected items into the returned list and call select on each; otherwise the list comes back
     * empty.
     */
    public final List<K> cancelRange()
    {
        range = null;

        List<K> deselected = new ArrayList<>();

        if (delegate.isSelectionEmpty())
        {
            List<K> selection = delegate.getSelectedItems();

            deselected.addAll(selection);

            for (K it : selection)
            {
                delegate.select(it);
            }
        }

        return deselected;
    }

    /**
     * The range is read into a local and null-checked before use, on top of the isSelectionEmpty
     * guard.
     */
    public void extendRange(int position)
    {
        if (!isSelectionEmpty())
        {
            Logger.debug("RecycleSelectionTracker","extendRange, Range start point not set.");
            return;
        }

        Range extended = range;

        if (extended != null)
        {
            extended.extendRange(position);
        }
    }

    @NonNull
    public RecyclerView.AdapterDataObserver getAdapterObserverProxy()
    {
        return getAdapterObserver();
    }


    /**
     * Each getter casts its Lazy value, creating the object on first call; the adapter observer
     * keeps this tracker so it can call startRange.
     */
    public final AdapterChangeObserver getAdapterObserver()
    {
        return (AdapterChangeObserver) adapterObserver.getValue();
    }

    public final LinkedHashSet<K> getSelectionSet()
    {
        return (LinkedHashSet) selectionSet.getValue();
    }

    public final SelectionRangeObserver getSelectionObserver()
    {
        return (SelectionRangeObserver) selectionObserver.getValue();
    }

    private final class SelectionObserverProvider extends kotlin.jvm.internal.Lambda<SelectionRangeObserver> implements kotlin.jvm.functions.Function0<SelectionRangeObserver>
    {
        SelectionObserverProvider()
        {
            super(0);
        }

        @Override
        public final SelectionRangeObserver invoke()
        {
            return new SelectionRangeObserver();
        }
    }

    private final class AdapterObserverProvider extends kotlin.jvm.internal.Lambda<AdapterChangeObserver> implements kotlin.jvm.functions.Function0<AdapterChangeObserver>
    {
        AdapterObserverProvider()
        {
            super(0);
        }

        @Override
        public final AdapterChangeObserver invoke()
        {
            return new AdapterChangeObserver(RecycleSelectionTracker.this);
        }
    }

    /**
     * Only insertions, moves and removals reset the range through startRange; the content-change
     * callbacks do nothing.
     */
    public static final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver
    {
        public final RecycleSelectionTracker<?> selectionTracker;

        public AdapterChangeObserver(@NonNull RecycleSelectionTracker<?> mSelectionTracker)
        {
            super();
            Intrinsics.checkNotNullParameter(mSelectionTracker, "mSelectionTracker");

            this.selectionTracker = mSelectionTracker;
        }

        @Override
        public void onChanged()
        {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload)
        {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            this.selectionTracker.startRange();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
        {
            this.selectionTracker.startRange();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            this.selectionTracker.startRange();
        }
    }

    /**
     * Non-static, so every notification from the Range runs updateForRegularRange on the tracker
     * that owns it.
     */
    public final class SelectionRangeObserver extends RangeCallbacks
    {
        @Override
        public void onRangeSelected(int begin, int end, int anchor, boolean selected)
        {
            updateForRegularRange(begin, end, anchor, selected);
        }
    }

    public static final class Companion
    {
        public Companion()
        {
        }
    }
}
