/*
 * Receives a reported span begin to end, its anchor and a selected flag.
 */
package app.selection;

public abstract class RangeCallbacks {
    public abstract void onRangeSelected(int begin, int end, int anchor, boolean selected);
}
