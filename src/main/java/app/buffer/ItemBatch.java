package app.buffer;

import java.util.ArrayList;

/** Collects items and flushes once [capacity] items have been added. */
public abstract class ItemBatch<Params> {
    
    public final int capacity;
    public final ArrayList<Params> items = new ArrayList<>();

    public ItemBatch(int capacity) {
        this.capacity = capacity;
    }
    
    /** Adds one item to the internal list. Flushes items once the capacity is reached. */
    public void add2(Params param) {
        // Null items are dropped and never count toward capacity.
        if (param == null) return;

        getItems().add(param);
        // Uses >=, so a capacity of zero or less flushes on every non-null add. flush must empty
        // items to restart the count.
        if (getItems().size() >= getCapacity()) {
            flush();
        }
    }

    /** Flushes internal list; implemented by subclasses. */
    public abstract void flush();

    /** Encapsulated list containing the items added to the base. */
    public final ArrayList<Params> getItems() {
        return items;
    }

    public final int getCapacity() {
        return capacity;
    }
}
