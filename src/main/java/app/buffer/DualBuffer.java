package app.buffer;

import java.util.ArrayList;

/**
 * Two-queue buffer. add3() drains either buffer when it reaches capacity
 * or when flushAll() is called.
 */
public abstract class DualBuffer<Params1, Params2> {

    public final int firstCapacity;
    public final int secondCapacity;
    public final ArrayList<Params1> firstList = new ArrayList<>();
    public final ArrayList<Params2> secondList = new ArrayList<>();

    public DualBuffer(int firstCapacity, int secondCapacity) {
        this.firstCapacity = firstCapacity;
        this.secondCapacity = secondCapacity;
    }

    public abstract void flushFirst();

    public abstract void flushSecond();

    /** Adds one item to the respective buffers. Flushes a buffer once it reaches its capacity. */
    public void add3(Params1 first, Params2 second) {
        if (first != null) getFirstList().add(first);
        if (second != null) getSecondList().add(second);

        // Both items are added before either capacity is checked, so one call can flush both
        // lists. Null items are skipped but still trigger the checks.
        if (getFirstList().size() >= firstCapacity) flush(true);
        if (getSecondList().size() >= secondCapacity) flush(false);
    }

    public void flushAll() {
        flushFirst();
        flushSecond();
    }

    /**
     * Clearing a list is left to flushFirst and flushSecond; a list left full flushes again on
     * every add3.
     */
    public final void flush(boolean isFirst) {
        if (isFirst) flushFirst();
        else flushSecond();
    }

    public final ArrayList<Params1> getFirstList() {
        return firstList;
    }

    public final ArrayList<Params2> getSecondList() {
        return secondList;
    }
}
