/*
 * Reacts to package broadcasts: additions and replacements promote a matching stored download
 * record from INSTALLING to INSTALLED in InstallStateStore, removals go to onPackageRemoved, and
 * other actions are only logged.
 */
package com.fenrenia.oaps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.sync.InstallStateStore;

import download.DownloadInfo;
import download.DownloadStatus;

import app.log.Logger;

public class PackageChangeReceiver extends BroadcastReceiver {

    public void onPackageRemoved(Context context, Intent intent) {

    }

    // Marks a package that was being installed as installed.
    public void onPackageAddedOrReplaced(Context context, Intent intent) {
        Uri uri = intent.getData();
        // Package broadcasts carry a package: URI, whose scheme-specific part is the package name.
        String pkgName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        InstallStateStore ss = InstallStateStore.getInstance();
        DownloadInfo info = ss.findInfo(pkgName);
        // Only a record still in INSTALLING is rewritten; a missing record, or one in any other
        // status, is left as it is.
        if (info != null && DownloadStatus.INSTALLING.getCode() == info.getStatus()) {
            DownloadInfo installedInfo = ss.copyInfo(null, info);
            installedInfo.setStatus(DownloadStatus.INSTALLED.getCode());
            ss.saveInfo(pkgName, installedInfo);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        // The replacing flag is only logged; an update goes through the same added-or-replaced
        // branch as a fresh install.
        Logger.debug("oaps_sdk_download", "intent received: " + action + ", replacing=" + intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
        Logger.debug("oaps_sdk_download", "  --> " + intent.getData());
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            onPackageRemoved(context, intent);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            onPackageAddedOrReplaced(context, intent);
        }
    }

}
