package app.cloudpackage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the installed cloud-disk app: the package whose activity handles the cloud-disk home
 * action.
 */
public final class CloudPackageHelper {
    private CloudPackageHelper() {
    }

    /**
     * Returns "" when no installed app handles the action.
     */
    public static String getCloudPackageName(Context context) {
        Intent intent = new Intent("cloud.intent.action.clouddisk.home");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list.isEmpty() ? "" : list.get(0).activityInfo.packageName;
    }
}
