package app.selection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Range selection for list layouts. Notifies {@link RangeCallbacks} about the changes
 * in the selection state of the items in the range.
 */
@SuppressWarnings("DefaultLocale")
public final class RangeSelection extends Range
{
    /**
     * This flag is passed unchanged to every notifyRange call made by this range.
     */
    public final boolean selected;

    static
    {
        new Companion();
    }

    /**
     * Register with the specified callback to react to range changes.
     */
    public RangeSelection(int anchor, @NonNull RangeCallbacks callbacks, boolean selected)
    {
        super(anchor, callbacks);

        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.selected = selected;
    }

    /**
     * Provides a hint of the user's intentions when interacting with items.
     * Each extension may start/stop a new range. A revision is performed when position is
     * a value that would already be included in the current range. This informs the client of the
     * exact state of a contiguous range of items.
     *
     * @param position Adapter position of the item to extend selection to.
     */
    @Override
    public void extendRange(int position)
    {
        Logger.debug("ListRange", "extendRange position: "+position+", mBegin: "+getBegin()+", mEnd: "+getEnd()+", isSelected : "+selected);

        if (position == RecyclerView.NO_POSITION)
        {
            Logger.debug("ListRange","extendRange Position cannot be NO_POSITION.");
            return;
        }
        // A revision needs an end that differs from the anchor. Otherwise the end is cleared so
        // that establishRange, which refuses to run when an end is set, can start over.
        if (getEnd() != RecyclerView.NO_POSITION && getEnd() != getBegin())
        {
            reviseRange(position);
        }
        else
        {
            setEnd(RecyclerView.NO_POSITION); // Reset end range.
            establishRange(position);
        }
    }

    /**
     * Expands the range from the anchor point to the supplied {@code position}, and notifies
     * {@link RangeCallbacks}.
     */
    public final void establishRange(int position)
    {
        // This is a no-op while an end exists. extendRange clears the end before calling here.
        if (getEnd() != RecyclerView.NO_POSITION)
        {
            Logger.debug("ListRange","extendRange End has already been set.");
            return;
        }

        setEnd(position);

        // The anchor is excluded unless the position is the anchor itself. With begin 5, position
        // 8 notifies 6..8, position 2 notifies 2..4, and position 5 notifies 5..5.
        if (position > getBegin())
        {
            Logger.debug("ListRange",Intrinsics.stringPlus("establishRange1 Establishing initial range at @ ", Integer.valueOf(position)));
            notifyRange(getBegin() + 1, position, getBegin(), selected);
        }
        else if (position < getBegin())
        {
            Logger.debug("ListRange",Intrinsics.stringPlus("establishRange2 Establishing initial range at @ ", Integer.valueOf(position)));
            notifyRange(position, getBegin() - 1, getBegin(), selected);
        }
        else
        {
            Logger.debug("ListRange",Intrinsics.stringPlus("establishRange3 Establishing initial range at @ ", Integer.valueOf(position)));
            notifyRange(position, getBegin(), getBegin(), selected);
        }
    }

    /**
     * Expands, contracts, or reverses the current range, and notifies {@link RangeCallbacks}.
     */
    public final void reviseRange(int position)
    {
        if (getEnd() == RecyclerView.NO_POSITION)
        {
            Logger.debug("ListRange", "reviseRange End must already be set.");
            return;
        }

        if (getBegin() == getEnd())
        {
            Logger.debug("ListRange", "reviseRange Beging and end point to same position.");
            return;
        }

        // This only logs and does not return. The revise methods notify nothing when position
        // equals end, and the end is still reassigned below.
        if (position == getEnd())
        {
            Logger.debug("ListRange", Intrinsics.stringPlus("reviseRange Ignoring no-op revision for range @ ", Integer.valueOf(position)));
        }
        if (getEnd() > getBegin())
        {
            reviseAscending(position);
        }
        else if (getEnd() < getBegin())
        {
            reviseDescending(position);
        }
        // The end is updated only after the notifications, which read the old end.
        setEnd(position);
    }

    public final void reviseAscending(int position)
    {
        Logger.debug("ListRange",Intrinsics.stringPlus("reviseAscending *ascending* Revising range @ ", Integer.valueOf(position)));

        // With begin 5 and end 8, position 3 notifies 6..8 and then 3..4, position 6 notifies
        // 7..8, and position 10 notifies 9..10.
        if (position < getEnd())
        {
            if (position < getBegin())
            {
                notifyRange(getBegin() + 1, getEnd(), getBegin(), selected);
                notifyRange(position, getBegin() - 1, getBegin(), selected);
            }
            else
            {
                notifyRange(position + 1, getEnd(), getBegin(), selected);
            }
        }
        else if (position > getEnd())
        {
            notifyRange(getEnd() + 1, position, getBegin(), selected);
        }
    }

    public final void reviseDescending(int position)
    {
        Logger.debug("ListRange",Intrinsics.stringPlus("reviseDescending *descending* Revising range @ ", Integer.valueOf(position)));

        // With begin 5 and end 2, position 7 notifies 2..4 and then 6..7, position 3 notifies
        // 2..2, and position 0 notifies 0..1.
        if (position > getEnd())
        {
            if (position > getBegin())
            {
                notifyRange(getEnd(), getBegin() - 1, getBegin(), selected);
                notifyRange(getBegin() + 1, position, getBegin(), selected);
            }
            else
            {
                notifyRange(getEnd(), position - 1, getBegin(), selected);
            }
        }
        else if (position < getEnd())
        {
            notifyRange(position, getEnd() - 1, getBegin(), selected);
        }
    }

    public static final class Companion{
        public Companion()
        {
        }
    }
}
