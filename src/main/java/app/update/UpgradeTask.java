/*
 * Runs a package install off the UI thread while a non-cancelable progress dialog is shown.
 * onPreExecute shows the dialog if the activity is still alive. doInBackground hands the first
 * OtaPackageInfo to RecoveryInstaller. onPostExecute dismisses the dialog and shows a toast when
 * the result is false. RecoveryInstaller passes the package path, plus "--wipe_data" when the wipe
 * flag is set, to a content provider call, trying a primary and then a secondary provider URI.
 */
package app.update;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.resources.AppContext;

import app.resource2.StringResourceIds;
import app.resource2.StyleResourceIds;

import app.util2.FileLogger;
import app.util2.ToastUtils;

import java.util.ArrayList;

import storage.StorageConfig;

import v2.AlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeTask extends AsyncTask<OtaPackageInfo, Void, Boolean> {
    /**
     * Stateless installer shared by every task through doInBackground.
     */
    public static final RecoveryInstaller companion = new RecoveryInstaller(null);
    public final Activity activity;
    public final AlertDialog progressDialog;

    public UpgradeTask(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Back presses and outside touches are disabled so the user cannot dismiss the dialog
        // while the install call runs. It is only closed by showResult.
        this.progressDialog = new AlertDialogBuilder(activity, StyleResourceIds.COUIAlertDialog_Rotating).setTitle(activity.getResources().getString(StringResourceIds.system_update)).setCancelable(false).create();
        this.progressDialog.setTitle(activity.getResources().getString(StringResourceIds.system_update));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    public final void dismissDialog() {
        AlertDialog alertDialog = this.progressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs from onPostExecute. A true result only dismisses the dialog; a false result also shows
     * the verify-failed toast.
     */
    public void showResult(boolean result) {
        dismissDialog();
        FileLogger.verboseWithTag("UpgradeTask", Intrinsics.stringPlus("result.booleanValue()=", Boolean.valueOf(result)));
        if (!result) {
            ToastUtils.showShortRes(StringResourceIds.verify_data_failed_local);
        }
    }

    public final void showDialog() {
        Activity currentActivity = this.activity;
        // Skips showing when the activity is finishing, so no dialog window is added for an
        // activity that is going away.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            AlertDialog alertDialog = this.progressDialog;
            if (alertDialog != null && !alertDialog.isShowing()) {
                this.progressDialog.show();
            }
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Boolean result) {
        showResult(result.booleanValue());
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        showDialog();
    }

    /**
     * Only params[0] is used, so execute with no arguments throws here. The result is boxed from a
     * boolean, so onPostExecute never gets null.
     */
    public Boolean doInBackground(OtaPackageInfo... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return RecoveryInstaller.installPackage(companion, params[0]);
    }

    public static final class RecoveryInstaller {
        /**
         * Returns false for a null package, when neither provider can be acquired, or when the
         * call throws. True only means the provider call returned without throwing. The returned
         * Bundle is ignored, so true says nothing about how the update ends.
         */
        public final boolean installOtaPackage(OtaPackageInfo packageInfo) {
            ArrayList<String> files = new ArrayList<>();
            if (packageInfo == null) {
                FileLogger.verboseWithTag("UpgradeTask", "installOtaPackageForR INVALID OTA PATH");
                return false;
            }
            files.add(packageInfo.getPackagePath());
            FileLogger.infoWithTag("UpgradeTask", Intrinsics.stringPlus("installOtaPackageForR wipe = ", Boolean.valueOf(packageInfo.isWipeData())));
            if (packageInfo.isWipeData()) {
                // Appended after the path, so the list is [path] or [path, "--wipe_data"].
                files.add("--wipe_data");
            }
            ContentProviderClient client = null;
            try {
                Bundle extras = new Bundle();
                extras.putStringArrayList("files", files);
                client = AppContext.Companion.getSAppContext().getContentResolver().acquireContentProviderClient(StorageConfig.getPrimaryOtaUri());
                // Falls back to the secondary URI only when no client is available for the primary
                // one.
                if (client == null) {
                    client = AppContext.Companion.getSAppContext().getContentResolver().acquireContentProviderClient(StorageConfig.getSecondaryOtaUri());
                }
                if (client == null) {
                    return false;
                }
                client.call("callRecoveryUpdate", null, extras);
                return true;
            } catch (Exception e) {
                FileLogger.warnWithTag("UpgradeTask", Intrinsics.stringPlus("installOtaPackageForR error: ", e));
                return false;
            } finally {
                // Released in finally on every path, including after a successful call has
                // returned true.
                if (client != null) {
                    client.close();
                }
            }
        }

        public RecoveryInstaller() {
        }

        /**
         * Static bridge that delegates to the given instance.
         */
        public static final boolean installPackage(RecoveryInstaller installer, OtaPackageInfo packageInfo) {
            return installer.installOtaPackage(packageInfo);
        }

        public RecoveryInstaller(DefaultConstructorMarker marker) {
            this();
        }
    }
}
