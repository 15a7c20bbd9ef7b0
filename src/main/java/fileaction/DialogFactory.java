/*
 * Builds the two dialogs BaseFileActionObserver shows: a rotating dialog and a progress-bar
 * dialog, each taking an optional onCancel runnable. The rotating dialog runs onCancel from its
 * cancel listener. The progress dialog runs it from the back or search key and from its Cancel
 * button, then drops both hooks once it is dismissed.
 */
package fileaction;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;

import app.resources.R;
import app.resources4.ViewIds;
import app.util2.FileLogger;

import v2.AlertDialogBuilder;

public final class DialogFactory {
    public static final DialogFactory INSTANCE = new DialogFactory();

    /**
     * max sets the bar's upper bound. If the window or the bar view is not found, the bar keeps
     * its default max.
     */
    public final AlertDialog createProgressDialog(Context context, String title, int max, Runnable onCancel) {
        AlertDialog dialog = new AlertDialogBuilder(context, R.style.COUIAlertDialog_Progress).create();
        setupProgressDialog(dialog, title, onCancel);
        Window window = dialog.getWindow();
        ProgressBar progressBar;
        if (window == null) {
            progressBar = null;
        } else {
            progressBar = (COUIHorizontalProgressBar) window.findViewById(ViewIds.progress);
        }
        if (progressBar != null) {
            progressBar.setMax(max);
        }
        return dialog;
    }

    public final AlertDialog createRotatingDialog(Context context, String title, Runnable onCancel) {
        AlertDialog dialog = new AlertDialogBuilder(context, R.style.COUIAlertDialog_Rotating).setOnCancelListener(dialogInterface -> {
            if (onCancel != null) {
                onCancel.run();
            }
        }).setTitle(title).create();
        // Touches outside do not cancel, so the back key is the usual way to reach the cancel
        // listener and onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final void setupProgressDialog(AlertDialog dialog, String title, Runnable onCancel) {
        // The dialog stays cancelable, but the key listener below returns true on the back key's
        // down event. The press is handled there, so onCancel runs once rather than through a
        // cancel listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // back (4) or search (84) key pressed down
            if (onCancel != null && event.getAction() == 0 && (keyCode == 4 || keyCode == 84)) {
                FileLogger.debugWithTag("BaseFileActionObserver", "ProgressDialog OnKey()  action=" + event.getAction() + ",keyCode=" + keyCode);
                onCancel.run();
                return true;
            }
            return false;
        });
        String cancelText = dialog.getContext().getString(android.R.string.cancel);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (dialogInterface, which) -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        // After dismissal the key listener and button handler are removed, so the dialog no longer
        // holds onCancel and a stray key or click cannot run it again.
        dialog.setOnDismissListener(dialogInterface -> {
            dialog.setOnKeyListener(null);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        });
    }

}
