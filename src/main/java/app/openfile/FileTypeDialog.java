/*
 * Asks the user, in a bottom-anchored dialog, what kind of content a URI holds, then launches a
 * viewer for it. The chosen list item fixes a MIME type. The click listener builds a VIEW intent
 * into the shared intent field, and startActivitySafely later starts it with the context saved by
 * showFileTypeDialog. A video choice goes through FileTypeHandler, which calls back into
 * triggerStart after 150 ms; the other choices start at once. The dismiss listener can also finish
 * the hosting activity.
 */
package app.openfile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.velvatra.common.helper.uiconfig.UIConfigMonitor;
import com.velvatra.common.utils.CommonUtils;

import app.util2.ToastUtils;
import app.util2.StaticHandler;

import app.resources4.StringRes;
import resources.StyleRes;

import v2.AlertDialogBuilder;

import app.media2.DialogStyleHelper;

public class FileTypeDialog {

    /**
     * Built by the latest item click and read by startActivitySafely. It is null until an item is
     * chosen, and each click replaces it.
     */
    public Intent intent;

    /**
     * Saved by showFileTypeDialog. startActivitySafely does nothing while it is null, and
     * finishOnDismiss casts it to an Activity.
     */
    public Context context;

    /**
     * Bound to this object when the object is built; it is used only for the delayed video launch.
     */
    public FileTypeHandler handler = new FileTypeHandler(this);

    /**
     * openFlag is copied into the launched intent as a boolean extra, and finishOnDismiss decides
     * whether closing the dialog finishes the activity. The which index in the click listener
     * refers to the order of the items below.
     */
    public void showFileTypeDialog(Context context, Uri uri, boolean openFlag, final boolean finishOnDismiss) {
        this.context = context;
        AlertDialogBuilder builder =
                new AlertDialogBuilder(context, StyleRes.COUIAlertDialog_Bottom)
                        .setWindowGravity(DialogStyleHelper.getDialogGravity(context, null))
                        .setWindowAnimStyle(DialogStyleHelper.getDialogAnimationStyle(context, false, null))
                        .setMessage(StringRes.string_please_select_the_file_type)
                        .setNegativeButton(StringRes.alert_dialog_no, null);
        builder.setItems(
                new CharSequence[] {
                        context.getString(StringRes.string_audio),
                        context.getString(StringRes.string_videos),
                        context.getString(StringRes.string_photos),
                        context.getString(StringRes.string_documents)
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        intent = new Intent();
                        String mimeType;
                        switch (which) {
                            case 0:
                                mimeType = "audio/*";
                                break;
                            case 1:
                                mimeType = "video/*";
                                break;
                            case 2:
                                mimeType = "image/*";
                                break;
                            case 3:
                            default:
                                mimeType = "text/plain";
                                break;
                        }
                        // Read and write URI grants are added only when the API check passes;
                        // otherwise the intent carries no grant flags.
                        if (CommonUtils.isAboveApi27()) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        intent.putExtra("oppo_filemanager_openflag", openFlag);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, mimeType);
                        // Warns that the target opens outside the zoom window; the launch still
                        // goes ahead.
                        if (UIConfigMonitor.Companion.isZoomWindowShown()) {
                            ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode);
                        }
                        // Videos are started after a short delay through the handler
                        if (which == 1) {
                            // Message code 0 with a 150 ms delay. FileTypeHandler ignores the code
                            // and launches whatever the intent field holds when the delay ends.
                            handler.sendEmptyMessageDelayed(0, 150);
                        } else {
                            triggerStart(FileTypeDialog.this);
                        }
                    }
                });
        builder.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishOnDismiss(finishOnDismiss, dialog);
                    }
                });
        builder.show();
    }

    /**
     * When the flag is true, the saved context must be an Activity or the cast throws. When it is
     * false, closing the dialog has no further effect.
     */
    private void finishOnDismiss(boolean finishOnDismiss, DialogInterface dialog) {
        if (finishOnDismiss) {
            ((Activity) context).finish();
        }
    }

    /**
     * Any exception from the launch, such as no app handling the MIME type, becomes a short toast
     * instead of propagating.
     */
    public final void startActivitySafely() {
        if (context != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShortRes(StringRes.no_support_open);
            }
        }
    }

    /**
     * Receives the delayed video message and forwards it to triggerStart for the dialog object it
     * was built with.
     */
    public static class FileTypeHandler extends StaticHandler<FileTypeDialog> {

        public FileTypeHandler(FileTypeDialog outer) {
            super(outer);
        }

        @Override
        public void onMessage(Message msg, FileTypeDialog outer) {
            // The base handler may pass a null outer object; the message is then dropped without a
            // launch.
            if (outer != null) {
                triggerStart(outer);
            }
        }
    }

    /**
     * The immediate click path and the delayed handler path both launch through this one method.
     */
    public static void triggerStart(FileTypeDialog dlg) {
        dlg.startActivitySafely();
    }
}
