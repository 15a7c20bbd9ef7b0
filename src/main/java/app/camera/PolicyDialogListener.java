/*
 * Handles the two buttons of the full-page privacy statement. Agreeing records consent in the
 * shared flag and dismisses the dialog. Exiting dismisses the dialog and finishes the activity.
 */
package app.camera;

import android.app.Activity;
import android.view.View;

import app.util2.FileLogger;

import o3.FullPageStatement;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class PolicyDialogListener implements FullPageStatement.ButtonListener {
    public final Activity activity;
    public final BooleanRef agree;
    public final PolicyDialog dialog;

    public PolicyDialogListener(Activity activity, PolicyDialog dialog, BooleanRef agree) {
        this.activity = activity;
        this.dialog = dialog;
        this.agree = agree;
    }

    @Override
    public void onBottomButtonClick() {
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "onBottomButtonClick");
        // Must be set before dismiss, because the dismiss listener reads this flag to report the
        // result.
        this.agree.element = true;
        this.dialog.dismiss();
    }

    @Override
    public void onExitButtonClick() {
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "onExitButtonClick");
        View decorView = this.activity.getWindow().getDecorView();
        if (decorView != null) {
            // Hides the window content first, so it is not visible while the activity finishes.
            decorView.setVisibility(View.INVISIBLE);
        }
        this.dialog.dismiss();
        this.activity.finish();
    }
}
