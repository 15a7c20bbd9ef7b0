/*
 * Asks for a new file or folder name and checks it before passing it on. onDismissed builds and
 * shows the dialog once, passes confirm to bindDialog, and pre-fills the current name with the
 * part before the extension selected. confirm either shows a warning code under the input or sends
 * the name to the request's callback as the positive button. showWarning turns codes from confirm
 * and from outside callers into messages.
 */
package com.velvatra.fileoperate.rename;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.fileoperate.base.BaseFileNameDialog;

import java.io.File;

import app.file.rename.RenameDialogController;
import app.resources.R;
import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import kotlin.Unit;
import v2.AlertDialogBuilder;

/**
 * Asks for the new name of one file or folder. An empty name, the unchanged name or a name
 * already taken in the folder is refused with its message under the input; an accepted name goes
 * to the request's callback as the positive button.
 */
public final class FileRenameDialog extends BaseFileNameDialog {
    public final RenameDialogController.RenameRequest request;

    public FileRenameDialog(Context context, RenameDialogController.RenameRequest request) {
        super(context);
        this.request = request;
    }

    /** Shows the dialog, building it on first use. */
    @Override
    public void onDismissed() {
        AlertDialog shown = getDialog();
        // Returning while the dialog is showing stops a repeated call from stacking a second
        // dialog over the first.
        if (shown != null && shown.isShowing()) {
            return;
        }
        BaseFileBean file = request.getFile();
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.setTitle(file.isDirectory() ? StringRes.dialog_rename_folder_title : StringRes.dialog_rename_file_title);
        builder.setView(R.layout.fop_dialog_rename);
        // The positive button gets no listener here. Confirming goes through the function given to
        // bindDialog below.
        builder.setPositiveButton(StringRes.rename_yes, null);
        builder.setNegativeButton(StringRes.dialog_cancel, (dialog, which) -> answer(DialogInterface.BUTTON_NEGATIVE, null));
        builder.setOnCancelListener(dialog -> answer(DialogInterface.BUTTON_NEGATIVE, null));
        setCallback(builder);
        setDialog(builder.show());
        bindDialog(() -> {
            confirm();
            return Unit.INSTANCE;
        });
        EditText editText = getEditText();
        // The current name is written only when restoreSavedText returns false, so restored text
        // is not overwritten.
        if (editText != null && !restoreSavedText()) {
            String name = file.getDisplayName();
            editText.setText(name);
            // For "notes.txt" the dot is at 5, so "notes" is selected. For ".profile" the dot is
            // at 0, and folders or names without a dot get -1, so the whole text is selected.
            int dot = name == null || file.isDirectory() ? -1 : name.lastIndexOf('.');
            editText.setSelection(0, dot > 0 ? dot : editText.length());
        }
    }

    public void confirm() {
        String name = getInputName();
        BaseFileBean file = request.getFile();
        // The checks run in this order and the first match wins, so an empty name never reaches
        // the file-exists check.
        if (name.isEmpty()) {
            showWarning(3);
        } else if (name.equals(file.getDisplayName())) {
            showWarning(5);
        } else if (new File(new File(file.getData()).getParent(), name).exists()) {
            showWarning(6);
        } else {
            answer(DialogInterface.BUTTON_POSITIVE, name);
        }
    }

    /** Shows the message of a warning code under the input: the dialog's own checks and the rename action's. */
    public void showWarning(Integer code) {
        int message;
        // Any code not listed here falls to the unsupported-character message.
        switch (code) {
            case 1: message = StringRes.toast_file_name_illegal_input_char; break;
            case 3: message = StringRes.toast_file_name_empty; break;
            case 5: message = StringRes.toast_file_name_is_original; break;
            case 6: message = request.getFile().isDirectory() ? StringRes.toast_folder_exist : StringRes.toast_file_name_file_exist; break;
            case 7: message = StringRes.toast_file_name_deep_path; break;
            default: message = StringRes.unsupported_input_the_char; break;
        }
        if (getInputView() != null) {
            getInputView().showError(getContext().getString(message));
        }
    }

    private void answer(int which, String name) {
        // Nothing is sent when the request has no callback or no dialog has been set.
        BaseFileNameDialog.ClickListener listener = request.getCallback();
        AlertDialog dialog = getDialog();
        if (listener != null && dialog != null) {
            listener.onClick(dialog, which, name);
        }
    }
}
