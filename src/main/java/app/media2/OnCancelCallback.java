package app.media2;

/**
 * Called when a layout switch animation ended without running.
 */
public interface OnCancelCallback {
    void onCancel();
}
