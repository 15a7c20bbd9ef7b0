package app.dragdrop2;

/**
 * Receives the result of a drag scan on the main thread.
 */
public interface DragListener {
    void onDragScanFinished(DragScanResult dragScanResult);
}
