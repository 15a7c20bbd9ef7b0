package app.buffer;

/** Accumulates CSV strings and calls [onFull] when [capacity] fragments have been appended. */
public abstract class CsvAccumulator<Result> extends CappedBase<String, Result> {

    public final StringBuilder builder = new StringBuilder();
    public int count = 0;

    public CsvAccumulator(int capacity) {
        super(capacity);
    }

    /** Invoked by [append] when the count of appended fragments reaches the capacity. */
    public abstract void onFull();

    /**
     * Appends a CSV fragment to the buffer. Empty fragments are ignored.
     * Calls [onFull] when the capacity is reached.
     */
    public void append(String pending) {
        // A null fragment throws here, since length() is called directly.
        if (pending.length() == 0) return;

        // A comma goes only between fragments, so "a", "b", "c" build "a,b,c".
        if (builder.length() != 0) builder.append(",");
        builder.append(pending);

        // count is not reset here, so every later append calls onFull until setCount lowers it.
        if (++count < getCapacity()) return;
        onFull();
    }

    public final StringBuilder getBuilder() {
        return builder;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
