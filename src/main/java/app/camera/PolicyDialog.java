/*
 * Bottom panel dialog whose back press finishes its whole activity instead of running the default
 * dismiss.
 */
package app.camera;

import android.app.Activity;

import app.util2.FileLogger;

public final class PolicyDialog extends com.coui.appcompat.panel.BottomPanelDialog {
    public final Activity activity;

    public PolicyDialog(Activity activity, int i) {
        super(activity, i);
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "onBackPressed");
        this.activity.finish();
    }
}
