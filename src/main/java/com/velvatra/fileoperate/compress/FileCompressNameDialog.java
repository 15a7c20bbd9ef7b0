/*
 * A name prompt for compressing files into an archive. When onDismissed is called it builds and
 * shows a single-input dialog. It pre-fills a name taken from the first source file and checks the
 * typed name before reporting it. The result goes to the ClickListener held in the NameDialogBean:
 * Cancel and back-cancel send the negative button with no name, and a valid confirm sends the
 * positive button with the trimmed text. Once either path runs, currentCompressBean is null. Name
 * checks, length limits and error display rely on the BaseFileNameDialog helpers.
 */
package com.velvatra.fileoperate.compress;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.edittext.COUIInputView;
import com.velvatra.fileoperate.base.BaseFileNameDialog;

import operateres.StringRes;
import operateres.StyleIds;

import app.compress.FileCompressAction;
import app.compress.FileCompressObserver;

import app.media2.DialogStyleHelper;

import app.file.util.FileUtils;

import app.util2.FileLogger;

import app.selection2.BaseFileBean;

import kotlin.text.StringsKt;

import kotlin.Unit;

import v2.AlertDialogBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Collection;

public final class FileCompressNameDialog extends BaseFileNameDialog {

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Context context;

    public final FileCompressObserver.NameDialogBean compressBean;

    /**
     * Starts as compressBean and is set to null after a cancel or a confirm. ConfirmAction and
     * initFileName require it to be non-null. cancelDialog instead takes its listener from
     * compressBean, so it can still report after this field is cleared.
     */
    public FileCompressObserver.NameDialogBean currentCompressBean;

    static {
        new Companion(null);
    }


    public FileCompressNameDialog(Context context, FileCompressObserver.NameDialogBean compressBean) {
        super(context);
        this.context = context;
        this.compressBean = compressBean;
        this.currentCompressBean = getCompressBean();
    }


    public final FileCompressObserver.NameDialogBean getCompressBean() {
        return this.compressBean;
    }

    /**
     * Does nothing until a dialog has been shown. Otherwise it tells compressBean's listener that
     * the negative button was pressed with no name, drops the current bean and hides the keyboard.
     * The Cancel button and dialog cancellation both end up here.
     */
    public final void cancelDialog() {
        AlertDialog dialog = getDialog();
        if (dialog != null) {
            BaseFileNameDialog.ClickListener listener = getCompressBean().getListener();
            if (listener != null) {
                // Mask 6 leaves the button and name arguments at their default values.
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE, null);
            }
            this.currentCompressBean = null;
            EditText editText = getEditText();
            if (editText != null) {
                hideKeyboard(editText);
            }
        }
    }

    @Override // the observers call onDismissed to show the dialog
    public void onDismissed() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.context, StyleIds.fop_COUIAlertDialog_SingleEdit);
        builder.setTitle(StringRes.compress_file);
        builder.setMessage(StringRes.compress_prompt);
        // The name input (the vendor single-edit style brings it in its own library; here the same
        // one-input layout as the rename dialog).
        builder.setView(app.resources.R.layout.fop_dialog_rename);
        builder.setNegativeButton(StringRes.dialog_cancel, (dialog, which) -> onNegativeClicked(this, dialog, which));
        builder.setOnCancelListener(dialog2 -> onCancelled(this, dialog2));
        // The positive button gets no listener here. The name checks and delivery of the result
        // are handed to bindDialog as ConfirmAction further down.
        builder.setPositiveButton(StringRes.confirm, (DialogInterface.OnClickListener) null);
        Context context = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Gravity and animation style both come from DialogStyleHelper, using the builder's own
        // context.
        builder.setDialogGravity(DialogStyleHelper.getDialogGravity(context, null, 2, null));
        Context context2 = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        builder.setDialogAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(context2, false, null, 6, null));
        // The builder is stored as the callback and read back to show the dialog. The shown dialog
        // is kept with setDialog, so that ConfirmAction and cancelDialog can reach it later
        // through getDialog.
        setCallback(builder);
        AlertDialogBuilder callback = getCallback();
        Intrinsics.checkNotNull(callback);
        setDialog(callback.show());
        // The confirm action passed to bindDialog. invoke() runs onConfirm and returns Unit. A
        // rejected name shows an error and leaves the dialog open.
        final class ConfirmAction extends Lambda implements Function0 {

            public ConfirmAction() {
                super(0);
            }

            public final void onConfirm() {
                // A trimmed name that is empty falls through to error type 3, the empty-name
                // message.
                if (!TextUtils.isEmpty(getTrimmedText())) {
                    FileCompressObserver.NameDialogBean nameDialogBean = currentCompressBean;
                    Intrinsics.checkNotNull(nameDialogBean);
                    String destDirPath = nameDialogBean.getDestFile().getData();
                    // The target is built from the destination directory path and the makeZipName
                    // form of the trimmed text. For example, typing "Photos" with destination data
                    // "/sdcard/Download" gives File("/sdcard/Download", makeZipName("Photos")).
                    File targetFile = new File(destDirPath, FileCompressAction.COMPANION.makeZipName(getTrimmedText()));
                    FileLogger.debugWithTag("FileCompressNameDialog", Intrinsics.stringPlus("BUTTON_POSITIVE click: file=", targetFile.getAbsolutePath()));
                    // An existing file with that name shows error type 4 and keeps the dialog
                    // open, so the user can pick another name.
                    if (targetFile.exists()) {
                        showNameError(4);
                        return;
                    }
                    AlertDialog dialog = getDialog();
                    if (dialog == null) {
                        return;
                    }
                    FileCompressNameDialog fileCompressNameDialog = FileCompressNameDialog.this;
                    FileCompressObserver.NameDialogBean nameDialogBean2 = fileCompressNameDialog.currentCompressBean;
                    if (nameDialogBean2 != null) {
                        BaseFileNameDialog.ClickListener listener = nameDialogBean2.getListener();
                        if (listener != null) {
                            // -1 is DialogInterface.BUTTON_POSITIVE. The listener receives the
                            // trimmed text as typed, not the makeZipName result.
                            listener.onClick(dialog, -1, fileCompressNameDialog.getTrimmedText());
                        }
                    }
                    // The bean is cleared before the dismiss, so nothing is delivered a second
                    // time through it.
                    fileCompressNameDialog.currentCompressBean = null;
                    fileCompressNameDialog.dismissDialog();
                    return;
                }
                showNameError(3);
            }

            @Override
            public Object invoke() {
                onConfirm();
                return Unit.INSTANCE;
            }
        }

        bindDialog(new ConfirmAction());
        EditText editText = getEditText();
        if (editText != null) {
            editText.setHint(StringRes.enter_file_name);
        }
        // The name is filled in last, after the confirm action and hint are in place.
        initFileName();
    }

    /**
     * Pre-fills the input from the first source file and selects it. Text that restoreSavedText
     * brings back takes priority. A null or empty source list, or a first file with no display
     * name, leaves the field empty and no maximum length is set.
     */
    public final void initFileName() {
        if (restoreSavedText()) {
            return;
        }
        FileCompressObserver.NameDialogBean nameDialogBean = this.currentCompressBean;
        Intrinsics.checkNotNull(nameDialogBean);
        Collection sourceFiles = nameDialogBean.getSourceFiles();
        int maxLength = 0;
        if (sourceFiles != null && !sourceFiles.isEmpty()) {
            FileCompressObserver.NameDialogBean currentCompressBean = this.currentCompressBean;
            Intrinsics.checkNotNull(currentCompressBean);
            BaseFileBean baseFileBean = currentCompressBean.getSourceFiles().get(0);
            String str = baseFileBean.getDisplayName();
            if (str == null || str.length() == 0) {
                return;
            }
            // Only files lose their extension, cut at the first dot. "report.final.pdf" becomes
            // "report". A dot at index 0 is kept, so ".bashrc" stays whole. Directory names are
            // used unchanged.
            if (!baseFileBean.isDirectory()) {
                int dotIndex = StringsKt.indexOf((CharSequence) str, ".", 0, false);
                if (dotIndex > 0 && dotIndex < str.length()) {
                    str = str.substring(0, dotIndex);
                    Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
                }
            }
            FileCompressObserver.NameDialogBean nameDialogBean3 = this.currentCompressBean;
            Intrinsics.checkNotNull(nameDialogBean3);
            // fetchFileName is given the destination, the base name and ".zip". Its display name
            // becomes the suggestion once ".zip" is removed. removeSuffix leaves names that do not
            // end in ".zip" as they are.
            BaseFileBean uniqueFileBean = FileUtils.fetchFileName(nameDialogBean3.getDestFile(), str, ".zip");
            String baseName = null;
            if (uniqueFileBean != null) {
                String displayName = uniqueFileBean.getDisplayName();
                if (displayName != null) {
                    String nameWithoutSuffix = StringsKt.removeSuffix(displayName, (CharSequence) ".zip");
                    if (nameWithoutSuffix != null) {
                        // The suggested text is capped at the first 50 characters.
                        baseName = (nameWithoutSuffix.length() >= 50) ? nameWithoutSuffix.subSequence(0, 50).toString() : nameWithoutSuffix;
                    }
                }
            }
            if (uniqueFileBean != null) {
                String displayName = uniqueFileBean.getDisplayName();
                if (displayName != null) {
                    // The length limit comes from the full display name, suffix included. If
                    // fetchFileName returned "report.zip", the limit would be 10 and the field
                    // would show "report".
                    maxLength = displayName.length();
                }
            }
            setMaxLength(maxLength);
            EditText editText = getEditText();
            if (editText != null) {
                editText.setText(baseName);
                // Selecting all lets the first keystroke replace the suggested name.
                editText.selectAll();
            }
        }
    }

    public static final void onNegativeClicked(FileCompressNameDialog nameDialog, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(nameDialog, "this$0");
        nameDialog.cancelDialog();
    }

    public static final void onCancelled(FileCompressNameDialog nameDialog, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(nameDialog, "this$0");
        nameDialog.cancelDialog();
    }

    public final void showNameError(int errorType) {
        Resources resources = this.context.getResources();
        if (resources == null) {
            return;
        }
        // Error types map to messages: 3 is an empty name, 4 is an existing file, 8 is over the
        // length limit and 9 is a leading dot. Any other value shows the unsupported-character
        // message. Nothing is shown when there are no resources or no input view.
        String errorText = (errorType == 3) ? resources.getString(StringRes.file_name_null) : (errorType == 4) ? resources.getString(StringRes.toast_file_exist) : (errorType == 8) ? resources.getString(StringRes.input_over_upper_limit) : (errorType == 9) ? resources.getString(StringRes.error_has_dot_at_first) : resources.getString(StringRes.unsupported_input_the_char);
        Intrinsics.checkNotNullExpressionValue(errorText, "when (type) {\n          …input_the_char)\n        }");
        COUIInputView inputView = getInputView();
        if (inputView != null) {
            inputView.showError(errorText);
        }
    }

    @Override
    public String getInputName() {
        FileCompressAction.Companion companion = FileCompressAction.COMPANION;
        String str = null;
        EditText editText = getEditText();
        CharSequence charSequence =(editText == null) ? null : editText.getText();
        if (charSequence != null && (str = charSequence.toString()) != null) {
            str = StringsKt.trim((CharSequence) str).toString();
        }
        String name = companion.makeZipName(str);
        if (name == null) {
            name = "";
        }

        return name;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        CharSequence charSequence = FileCompressAction.COMPANION.makeZipName(s.toString());
        super.onTextChanged(charSequence == null ? "" : charSequence, start, before, count);
    }

}
