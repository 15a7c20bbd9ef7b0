package app.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageVersionUtil {

    public static final String[] routePaths = new String[]{"/dt", "/dtd", "/search", "/searchd", "/home"};

    /**
     * Check if the package is installed with at least the given version code.
     *
     * @param context
     * @param packageName
     *          the package to check
     * @param checkVersion
     *          the minimum version code
     * @return true if the package is installed and its version code is at least checkVersion
     */
    public static boolean isPackageVersionAtLeast(Context context, String packageName, int checkVersion) {
        int versionCode = readVersionCode(context, packageName);
        if (versionCode == 0) {
            return false;
        } else {
            return versionCode >= checkVersion;
        }
    }

    /**
     * read version code of target package
     *
     * @return version code integer, 0 if the package is not found
     */
    public static int readVersionCode(Context context, String pkg) {
        int versionCode = 0;
        try {
            PackageInfo p = context.getPackageManager().getPackageInfo(pkg, 0);
            if (p != null) {
                versionCode = p.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }

        return versionCode;
    }
}
