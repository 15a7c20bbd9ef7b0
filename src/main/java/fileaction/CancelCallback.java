/*
 * Cancels the owning file action when the user cancels its dialog. It passes mask 1, so the cancel
 * is not immediate and the action is not recycled at once.
 */
package fileaction;

public final class CancelCallback implements BaseFileActionObserver.DismissCallback {
    public final FileActionBase<BaseFileActionObserver> owner;

    public CancelCallback(FileActionBase<BaseFileActionObserver> fileAction) {
        this.owner = fileAction;
    }

    @Override
    public void onDismiss() {
        FileActionBase.cancelWithDefaults(this.owner, false, 1, null);
    }
}
