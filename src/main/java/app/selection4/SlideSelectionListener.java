package app.selection4;

/**
 * Told when a slide (drag) selection over the list starts and ends.
 */
public interface SlideSelectionListener {
    void onSlideSelectStart();

    void onSlideSelectEnd();
}
