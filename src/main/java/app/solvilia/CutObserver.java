/*
 * Turns cut notifications into UI: code 100 opens the confirmation dialog, -1000 reports a
 * finished move, -1001 goes to FileCopyObserver unless its payload is 4, and any other code goes
 * to FileCopyObserver too. At most one dialog is kept in the dialog field, replaced on each
 * confirmation request and dismissed in recycle.
 */
package app.solvilia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.category3.FileBrowserLauncher;
import app.filemanager.copy.FileCopyObserver;
import app.resources4.StringRes;
import app.util2.SnackBarUtils;
import app.util2.ToastUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class CutObserver extends FileCopyObserver{
    public Dialog dialog;
    public final String tag;

    public CutObserver(Activity activity){
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        tag = "SolviLiaObserver";
    }

    /**
     * Opens the path carried as the result's second value; the cast to Activity holds because the
     * snackbar that calls this is shown only when context is an Activity.
     */
    private static void onMoveSuccessClick(Context context, Pair pair, View view){
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(pair, "$result");
        FileBrowserLauncher.openPathDefault(FileBrowserLauncher.instance, (Activity)context,
            (String)pair.getSecond(), false, 4, null);
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(result, "result");
        Object first = result.getFirst();
        boolean handled = false;

        // The request counts as handled even when the payload is not a CutConfirmBean, so such a
        // result never reaches the parent.
        if(Intrinsics.areEqual(first, 100)){
            if(result.getSecond() instanceof CutConfirmBean){
                showConfirmDialog(context, (CutConfirmBean)result.getSecond());
            }
            handled = true;
        } else if(Intrinsics.areEqual(first, -1001)){
            // FileActionCut sends -1001 with 4 when nothing was moved; that case returns false
            // without calling the parent, and other payloads go to the parent.
            if(!Intrinsics.areEqual(result.getSecond(), 4)){
                handled = super.interceptResult(context, result);
            }
        } else if(Intrinsics.areEqual(first, -1000)){
            // The snackbar action needs an Activity to launch from and a destination path; lacking
            // either, a plain toast is shown. handled stays false on this branch either way.
            boolean isMoveSuccessWithPath = (context instanceof Activity) && (result.getSecond() instanceof String);
            if(isMoveSuccessWithPath){
                SnackBarUtils.instance.showSnackBarById((Activity)context, StringRes.move_success,
                    view -> {
                        onMoveSuccessClick(context, result, view);
                    });
            } else{
                ToastUtils.showLongRes(StringRes.move_success);
            }
        } else{
            handled = super.interceptResult(context, result);
        }

        return handled;
    }

    @Override
    public void recycle(){
        // Dismissing can throw, for example once the window is gone, so it is guarded, and the
        // reference is cleared regardless before the parent recycles.
        Dialog d = dialog;
        try{
            if(d != null){
                d.dismiss();
            }
        } catch(Exception ignored){
        }

        dialog = null;
        super.recycle();
    }

    @Override
    public String getLogTag(){
        return tag;
    }

    public final void showConfirmDialog(Context context, CutConfirmBean bean){
        Dialog existing = dialog;
        // Dismissing the previous dialog first keeps a single confirmation on screen.
        if(existing != null){
            existing.dismiss();
        }
        Dialog createdDialog = CutDialogFactory.instance.createConfirmDialog(context, bean);
        dialog = createdDialog;
        if(createdDialog != null){
            createdDialog.show();
        }
    }

    /**
     * Carries the destination kind and the two button listeners from FileActionCut to
     * CutDialogFactory.
     */
    public static final class CutConfirmBean{
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public boolean sdCard;

        public CutConfirmBean(boolean sdCard){
            this.sdCard = sdCard;
        }

        public final DialogInterface.OnClickListener getNegativeListener(){
            return this.negativeListener;
        }

        public final boolean isSdCard(){
            return this.sdCard;
        }

        public final void setNegativeListener(DialogInterface.OnClickListener listener){
            this.negativeListener = listener;
        }

        public final void setPositiveListener(DialogInterface.OnClickListener listener){
            this.positiveListener = listener;
        }

        @Override
        public boolean equals(Object other){
            // Equality and hash use only sdCard, so two beans with different listeners compare
            // equal.
            if(this == other) return true;
            if(!(other instanceof CutConfirmBean)) return false;
            CutConfirmBean that = (CutConfirmBean)other;
            return sdCard == that.sdCard;
        }

        @Override
        public int hashCode(){
            int result = sdCard? 1: 0;
            return result;
        }

        @Override
        public String toString(){
            return "CutConfirmBean(isSdCard=" + this.sdCard + ")";
        }

        public final DialogInterface.OnClickListener getPositiveListener(){
            return this.positiveListener;
        }
    }

}
