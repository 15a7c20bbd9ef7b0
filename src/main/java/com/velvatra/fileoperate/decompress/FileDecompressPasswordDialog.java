package com.velvatra.fileoperate.decompress;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.fileoperate.base.BaseFileNameDialog;

import app.resources4.StringRes;
import decompress.DecompressDialogTask;
import v2.AlertDialogBuilder;

/**
 * Asks the password of an archive. The answer goes to the request held by the dialog state: button
 * -1 with the text, or the negative button, which cancels the decompress action.
 */
public final class FileDecompressPasswordDialog extends BaseFileNameDialog {
    public final DecompressDialogTask.DialogState dialogState;
    public EditText passwordText;

    public FileDecompressPasswordDialog(Context context, DecompressDialogTask.DialogState dialogState) {
        super(context);
        this.dialogState = dialogState;
    }

    /**
     * Called once the dialog is made, and again after dismissKeepingText: (re)shows it, keeping
     * the typed text.
     */
    @Override
    public void onDismissed() {
        passwordText = new EditText(getContext());
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordText.setHint(StringRes.dialog_input_password_hint);
        if (getSavedText() != null) {
            passwordText.setText(getSavedText());
            setSavedText(null);
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.setTitle(StringRes.dialog_input_password_title);
        builder.setView(passwordText);
        builder.setNegativeButton(StringRes.dialog_cancel, (dialog, which) -> answer(DialogInterface.BUTTON_NEGATIVE, null));
        builder.setOnCancelListener(dialog -> answer(DialogInterface.BUTTON_NEGATIVE, null));
        builder.setPositiveButton(StringRes.confirm, (DialogInterface.OnClickListener) null);
        setCallback(builder);
        setDialog(builder.show());
        // Set after show so the dialog stays open until the action says the password is right.
        getDialog().getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> answer(DialogInterface.BUTTON_POSITIVE, passwordText.getText().toString()));
    }

    private void answer(int which, String password) {
        BaseFileNameDialog.ClickListener request = dialogState.getRequest();
        AlertDialog dialog = getDialog();
        if (request != null && dialog != null) {
            request.onClick(dialog, which, password);
        }
    }

    /**
     * The action found the password wrong: the field is cleared and shows the message.
     */
    public final void showPasswordIncorrect() {
        if (passwordText != null) {
            passwordText.setText("");
            passwordText.setError(getContext().getString(StringRes.dialog_decompress_password_incorrect));
        }
    }
}
