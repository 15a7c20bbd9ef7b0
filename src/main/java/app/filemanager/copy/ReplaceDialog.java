/*
 * Asks the user how to handle a copy conflict and passes the answer to the bean's callback when
 * the dialog is dismissed. The constructor inflates the layout, binds up to three choice buttons
 * and builds a non-cancelable bottom alert whose message depends on isReplace. A button click
 * stores its choice code and dismisses the dialog; the dismiss listener then reports the choice
 * and the checkbox state. Closing the dialog with Cancel leaves the choice at -1.
 */
package app.filemanager.copy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.media2.DialogStyleHelper;
import app.resources4.LayoutRes;
import app.resources4.StringRes;
import app.resources4.StyleRes;
import app.resources4.ViewIds;

import v2.AlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReplaceDialog {
    public final Context context;
    /**
     * -1 until a choice button is clicked, then 0, 1 or 2.
     */
    public int choice;
    public AlertDialog dialog;
    public final FileCopyObserver.FileReplaceBean replaceBean;

    static {
        new DefaultsMarker(null);
    }

    public interface ReplaceDialogListener {
        void onChoiceMade(int choice, boolean applyAll);
    }

    public ReplaceDialog(Context context, FileCopyObserver.FileReplaceBean replaceBean) {
        String message;
        this.context = context;
        this.replaceBean = replaceBean;
        this.choice = -1;
        View view = LayoutInflater.from(context).inflate(LayoutRes.fop_dialog_replace_layout, null);
        ReplaceDialog dialog = this;
        // Buttons are bound before this.dialog is assigned; their listeners read the field only
        // when clicked, by which time the constructor has set it.
        bindChoiceButtons(view);
        AlertDialog.Builder builder = new AlertDialogBuilder(context, StyleRes.COUIAlertDialog_Bottom).setWindowGravity(DialogStyleHelper.getDialogGravity(context, null, 2, null)).setWindowAnimStyle(DialogStyleHelper.getDialogAnimationStyle(context, false, null, 6, null)).setView(view).setCancelable(false).setOnDismissListener(dialogInterface -> handleDismiss(view, dialog, dialogInterface));
        // In replace mode the file name is appended to the message; otherwise it is passed as a
        // format argument.
        if (replaceBean.isReplace()) {
            message = context.getString(StringRes.directory_exist_error) + replaceBean.getFileName();
        } else {
            message = context.getString(StringRes.file_move_exception, replaceBean.getFileName());
        }
        this.dialog = builder.setMessage(message).setNegativeButton(StringRes.alert_dialog_cancel, null).create();
    }

    // Reports the chosen option and the checkbox state to the bean's callback.
    public static final void handleDismiss(View view, ReplaceDialog dialog, DialogInterface dialogInterface) {
        CheckBox apply = (CheckBox) view.findViewById(ViewIds.replace_file_cb);
        ReplaceDialogListener callback = dialog.replaceBean.getCallback();
        if (callback != null) {
            // Runs on every dismiss, including Cancel. A missing checkbox counts as unchecked.
            callback.onChoiceMade(dialog.choice, apply == null ? false : apply.isChecked());
        }
    }

    public final void showDialog() {
        // Any exception is swallowed, so a failure to show or dismiss never reaches the caller.
        try {
            this.dialog.show();
        } catch (Exception e) {
        }
    }

    public final void dismissDialog() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }

    public final void bindChoiceButtons(View view) {
        String[] strings;
        boolean z = true;
        if (this.replaceBean.isReplace()) {
            strings = new String[]{this.context.getString(StringRes.keep_double), this.context.getString(StringRes.replace_this_file), this.context.getString(StringRes.skip_continue_button_text)};
        } else {
            strings = new String[]{this.context.getString(StringRes.skip_continue_button_text)};
        }
        if (!this.replaceBean.isReplace()) {
            z = false;
        }
        // In replace mode the three labels map to choices 0, 1 and 2. Otherwise only the skip
        // label appears, still mapped to 2, so skip reports the same code in both modes.
        Integer[] chooses = z ? new Integer[]{0, 1, 2} : new Integer[]{2};
        Button[] buttons = {(Button) view.findViewById(ViewIds.button1), (Button) view.findViewById(ViewIds.button2), (Button) view.findViewById(ViewIds.button3)};
        int index = 0;
        // Buttons beyond the label count are hidden; with one label, button2 and button3 become
        // GONE. A null lookup is passed over.
        while (index < 3) {
            int index2 = index + 1;
            Button button = buttons[index];
            if (button != null) {
                if (index < strings.length) {
                    button.setVisibility(View.VISIBLE);
                    button.setText(strings[index]);
                    // The index is copied into an effectively final local because the lambda
                    // cannot capture the changing loop variable.
                    int position = index;
                    button.setOnClickListener(clicked -> onChoiceClick(this, chooses, position, clicked));
                } else {
                    button.setVisibility(View.GONE);
                }
            }
            index = index2;
        }
    }

    public static final void onChoiceClick(ReplaceDialog dialog, Integer[] chooses, int index, View view) {
        // The code is stored before dismissing so that the dismiss listener reads the new value.
        dialog.choice = chooses[index].intValue();
        dialog.dismissDialog();
    }

    public static final class DefaultsMarker {
        public DefaultsMarker() {
        }

        public DefaultsMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
