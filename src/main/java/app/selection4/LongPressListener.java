package app.selection4;

/**
 * The long-press hook a SelectionBuilder keeps; DefaultDragListener is the one it sets when none is
 * given.
 */
public interface LongPressListener {
}
