package app.selection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for range selection helpers. Tracks an anchor and an end position and notifies
 * {@link RangeCallbacks} about the changes in the selection state of the items in the range.
 */
public abstract class Range
{
    /**
     * Anchor position in the view managed by this range controller. An anchor position
     * is the first position in a range selection. It remains unchanged when the range
     * selection is expanded, or contracted.
     */
    public final int begin;

    /**
     * End position in the view managed by this range controller. An end position
     * is the last position in a range. Unlike the anchor position, this does change
     * when the range is expanded or contracted.
     */
    public int end;

    /**
     * Every notifyRange call from a subclass goes to these callbacks.
     */
    public final RangeCallbacks callbacks;

    static
    {
        new Companion();
    }


    /**
     * Register with the specified callback to react to range changes.
     */
    public Range(int begin, @NonNull RangeCallbacks callbacks)
    {
        super();
        Intrinsics.checkNotNullParameter(callbacks, "mCallbacks");

        this.begin = begin;
        this.callbacks = callbacks;
        // Starting with no end makes the first extendRange establish a range rather than revise
        // one.
        this.end = RecyclerView.NO_POSITION;
    }

    public abstract void extendRange(int position);

    public final int getBegin()
    {
        return this.begin;
    }

    public final int getEnd()
    {
        return this.end;
    }

    public final void setEnd(int end)
    {
        this.end = end;
    }

    /**
     * begin..end is the inclusive span that changed. The anchor is passed separately so the
     * receiver can skip it, as updateForRegularRange does.
     */
    public final void notifyRange(int begin, int end, int anchor, boolean selected)
    {
        Logger.debug("Range", "Range{begin=" + begin + ", end=" + end + ", selected="+selected+"}");
        callbacks.onRangeSelected(begin, end, anchor, selected);
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Range{begin=" + this.begin + ", end=" + this.end + "}";
    }

    public static final class Companion{
        public Companion()
        {
        }
    }
}
