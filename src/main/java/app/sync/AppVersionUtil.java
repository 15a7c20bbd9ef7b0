/*
 * Reads installed package version codes through the package manager and uses them to decide
 * whether a request host can be served. getPackageVersionCode, getMarketVersionCode and
 * isPackageInstalled absorb lookup failures and report 0 or false, so a missing package looks the
 * same as a very old one. isMkSupported and isGcSupported compare the host in the request params
 * with those version codes, and they return true for any host they do not check.
 */
package app.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.request.BaseParams;

import java.util.Map;

public class AppVersionUtil {

    /**
     * Returns 0 when the package from KnownPackages.getGcPackage is not installed.
     */
    public static int getDefaultVersionCode(Context context) {
        return getPackageVersionCode(context, KnownPackages.getGcPackage());
    }

    /**
     * Only NameNotFoundException is caught here, so an unknown package yields 0 and any other
     * exception reaches the caller.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return versionCode;
    }

    public static boolean isMkSupported(Context context, Map<String, Object> params) {
        // The checks short-circuit left to right: a host other than "mk" passes at once, and
        // otherwise the market version code must be at least 5320 or the base pkg must be empty.
        // Example: host "mk", market code 5100 and a non-empty base pkg give false.
        return !"mk".equals(ParamAccessor.create(params).getHost()) || getMarketVersionCode(context) >= 5320 || TextUtils.isEmpty(BaseParams.create(params).getBasePkg());
    }

    /**
     * Reads the market version code, falling back to the alternative market package when the first one is not found.
     */
    public static int getMarketVersionCode(Context context) {
        // Stays 0 when neither market package is found or when the second lookup fails.
        int code = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(KnownPackages.getMarketPackage(), 0);
            if (packageInfo != null) {
                code = packageInfo.versionCode;
            }
        } catch (Exception e) {
            // The fallback package is queried only when the first package is not found. Any other
            // exception leaves the code at 0.
            if (e instanceof PackageManager.NameNotFoundException) {
                try {
                    PackageInfo fallbackPackageInfo = context.getPackageManager().getPackageInfo(KnownPackages.getMarketFallbackPackage(), 0);
                    if (fallbackPackageInfo != null) {
                        code = fallbackPackageInfo.versionCode;
                    }
                } catch (Exception unused) {
                }
            }
        }
        return code;
    }

    /**
     * check if a specific package is installed on device or not
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Every exception counts as not installed, not only NameNotFoundException.
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isGcSupported(Context context, Map<String, Object> params) {
        // A "gc" request needs version 7300 or higher. An absent package reads as 0 and fails the
        // check.
        if ("gc".equals(ParamAccessor.create(params).getHost())) {
            int version = AppVersionUtil.getPackageVersionCode(context, KnownPackages.getGcPackage());
            return version >= 7300;
        }
        return true;
    }
}
