package app.buffer;

import java.util.ArrayList;

/** Base buffer with a fixed capacity. Holds no items itself; subclasses define storage and flush behaviour. */
public abstract class CappedBase<Params, Result> {

    /**
     * Limit read by subclasses through getCapacity; its range is not checked here.
     */
    public final int capacity;

    public CappedBase(int capacity) {
        this.capacity = capacity;
        new ArrayList<>();
    }

    public final int getCapacity() {
        return capacity;
    }
}
