/*
 * Reacts to the end of a drag scan by showing an error toast or by starting a system drag from the
 * held view. The activity and view are held weakly, so a listener that outlives them does nothing,
 * and a destroyed or finishing activity also stops it. For a usable result it builds a DragShadow
 * from the result's cover, title, count and details, then hands the result's clip data to
 * startDragAndDrop.
 */
package app.dragdrop;

import android.app.Activity;
import android.view.View;

import app.dragdrop2.DragListener;
import app.dragdrop2.DragScanResult;
import app.resources.StringIds;
import app.util2.FileLogger;
import app.util2.ToastUtils;

import java.lang.ref.WeakReference;

public final class DefaultDragListener implements DragListener {
    /**
     * Weak, so this listener does not keep the activity alive; a cleared reference makes
     * onDragScanFinished return silently.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<View> viewRef;

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public DefaultDragListener(Activity activity, View view) {
        this.activityRef = new WeakReference<>(activity);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onDragScanFinished(DragScanResult dragScanResult) {
        FileLogger.debugWithTag("DefaultDragListener", "onDragScanFinished");
        // A null result is ignored without any toast.
        if (dragScanResult != null) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    FileLogger.debugWithTag("DefaultDragListener", "onDragScanFinished activity INVALID");
                    return;
                }
                // Status codes 1 to 4 each end with a toast and no drag; any other value falls
                // through to the item-count check.
                int statusCode = dragScanResult.getStatusCode();
                if (statusCode == 1) {
                    ToastUtils.showShortRes(StringIds.string_drm_unable_to_send);
                    return;
                } else if (statusCode == 2 || statusCode == 3) {
                    ToastUtils.showShortRes(StringIds.toast_send_file_error);
                    return;
                } else if (statusCode == 4) {
                    // The beyond-count message is formatted with the number 100 through the
                    // application context.
                    ToastUtils.showShort(activity.getApplicationContext().getString(StringIds.toast_send_beyond_count_new, Integer.valueOf(100)));
                    return;
                } else {
                    Integer itemCount = dragScanResult.getItemCount();
                    // A null item count is treated as 0, which then takes the error branch below.
                    int count = itemCount != null ? itemCount : 0;
                    if (count <= 0) {
                        FileLogger.debugWithTag("DefaultDragListener", "onDragScanFinished RESULT INVALID");
                        ToastUtils.showShortRes(StringIds.toast_send_file_error);
                        return;
                    }
                    // If the view is gone, nothing is shown, not even a toast.
                    View view = this.viewRef.get();
                    if (view != null) {
                        DragShadow dragShadow = new DragShadow(activity);
                        dragShadow.setCoverDrawable(dragScanResult.getCoverIcon());
                        dragShadow.updateTitle(dragScanResult.getFolderName(), count);
                        dragShadow.setDetailText(dragScanResult.getDetails());
                        // 771: global drag with URI read/write grants and an opaque shadow
                        view.startDragAndDrop(dragScanResult.getClipData(), dragShadow, null, 771);
                    }
                }
            }
        }
    }
}
