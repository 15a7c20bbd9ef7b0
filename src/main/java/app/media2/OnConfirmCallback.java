package app.media2;

/**
 * Called when a layout switch animation has run to its end.
 */
public interface OnConfirmCallback {
    void onConfirm();
}
