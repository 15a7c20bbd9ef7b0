/*
 * Chooses which SynergyClient implementation to create from the service packages installed on the
 * device. getInstance lazily makes one shared builder, and build checks two packages in a fixed
 * order.
 */
package app.synergy2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class SynergyClientBuilder {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SynergyClientBuilder instance;

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo = null;
        int i = 0;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            i = applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SynergyClientBuilder", String.format("%s not found", packageName));
        }

        // A package that is missing, or that reports uid 0, counts as not installed.
        if (i == 0)
            return false;
        return true;
    }

    public static SynergyClientBuilder getInstance() {
        if (instance == null) {
            synchronized (SynergyClientBuilder.class) {
                if (instance == null)
                    instance = new SynergyClientBuilder();
            }
        }
        return instance;
    }

    public SynergyClient build(Context context) {
        if (context == null) {
            Log.e("SynergyClientBuilder", "build: context is null");
            return null;
        }
        // If both packages are installed, the first check wins.
        if (isPackageInstalled(context, "com.oplus.synergy")) {
            return new OplusSynergyClient(context);
        } else if (isPackageInstalled(context, "com.heytap.synergy")) {
            return new HeytapSynergyClient(context);
        }
        Log.e("SynergyClientBuilder", "build: not found HeySynergy");
        return null;
    }
}
