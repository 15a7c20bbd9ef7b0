/*
 * Launches an external cloud-drive app, either on its home screen or to upload a list of content
 * URIs. Both entry points look up the app's package first and stop with a warning log when none is
 * found. They then aim an explicit intent at that package and start it only if
 * IntentUtils.isResolvable accepts it. The upload path also grants read and write access to each
 * URI before sending.
 */
package app.cloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import settings.SettingsHelper;

import app.cloudpackage.CloudPackageHelper;
import utils.IntentUtils;
import utils.ListUtils;
import app.util2.FileLogger;

import java.util.ArrayList;

public class CloudDriveHelper {
    public static String TAG = "a";

    public static boolean isCloudSupported(Context context) {
        // Support counts only when the stored setting is exactly 1; any other value reads as
        // unsupported.
        return 1 == SettingsHelper.getInt(context,
                "cloud_disk", "key_module_support");
    }

    public static void startCloudDriverActivity(Context context) {
        String packageName = CloudPackageHelper.getCloudPackageName(context);

        if (TextUtils.isEmpty(packageName)) {
            FileLogger.warnWithTag(TAG, "startCloudDriverActivity. cloud not installed.");
            return;
        }

        Intent intent = new Intent("cloud.intent.action.clouddisk.home");
        intent.setPackage(packageName);
        // Passes this app's package name so the receiver knows which app sent the intent.
        intent.putExtra("from_package", context.getPackageName());
        if (IntentUtils.isResolvable(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static boolean sendPathsToCloudDriver(
            Context context, ArrayList<Uri> paths) {
        // A null context, or a list that ListUtils.isEmpty rejects, returns false before any
        // package lookup.
        if (null == context || ListUtils.isEmpty(paths)) {
            FileLogger.warnWithTag(TAG, "sendPaths2CloudDriver: context and paths should not be null!");
            return false;
        }

        String packageName = CloudPackageHelper.getCloudPackageName(context);

        if (TextUtils.isEmpty(packageName)) {
            FileLogger.warnWithTag(TAG, "sendPathUris2CloudDriver. cloud not installed.");
            return false;
        }

        // Access is granted to the target package for each URI so the receiver can open it. These
        // grants are made before the resolvability check, so they happen even when false is
        // returned.
        for (Uri uri : paths) {
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        Intent intent = new Intent("cloud.intent.action.clouddisk.operate");
        intent.setPackage(packageName);
        intent.putParcelableArrayListExtra("upload_uri_list", paths);
        intent.putExtra("from_package", context.getPackageName());
        intent.putExtra("intent_operate_type", 3);
        // true means only that an activity was started, not that the upload finished.
        if (IntentUtils.isResolvable(context, intent)) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
