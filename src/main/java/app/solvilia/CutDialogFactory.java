/*
 * Builds the confirmation dialog a cut shows before moving files, choosing its title from the
 * bean's sdCard flag and wiring both buttons to the bean's listeners, so the choice is handled
 * wherever those listeners were created.
 */
package app.solvilia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.media2.DialogStyleHelper;
import app.resources4.StringRes;

import v2.AlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class CutDialogFactory{
    public static final CutDialogFactory instance = new CutDialogFactory();

    public final Dialog createConfirmDialog(Context context,
        CutObserver.CutConfirmBean confirmBean){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(confirmBean, "confirmBean");
        // A bean with sdCard set gets the SD-card text and any other bean gets the OTG text; the
        // chosen text becomes the title, and no separate message is set.
        int message = confirmBean.isSdCard()? StringRes.cloud_data_del_move_sd: StringRes.cloud_data_del_move_otg;
        String positiveText = context.getResources().getString(StringRes.cut_dialog_confirm_message_continue);
        Intrinsics.checkNotNullExpressionValue(positiveText, "context.resources.getStr\u2026confirm_message_continue)");
        AlertDialog dialog = new AlertDialogBuilder(context)
            .setGravity(DialogStyleHelper.getDialogGravity(context, null, 2, null))
            .setAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(context, false, null, 6, null))
            .setTitle(message).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // Back presses and outside taps are ignored, so a button is the only way out. Those
        // buttons run the listeners that FileActionCut.copyRun relies on to call notifyWaiter and
        // end its wait.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
            confirmBean.getPositiveListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            context.getResources().getString(StringRes.alert_dialog_no),
            confirmBean.getNegativeListener());
        return dialog;
    }
}
