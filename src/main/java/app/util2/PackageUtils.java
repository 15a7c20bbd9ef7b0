/*
 * Static helpers around PackageManager and Build. They check whether a package is installed, read
 * the label, icon and version from an archive file, and return this app's version and package name
 * plus device fields. Lookups for this app go through AppContext.getContext(). Failures are logged
 * and give 0, an empty string or false, while the package name and version name fall back to
 * BuildConfig fields read by reflection.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

import app.resources.AppContext;

public class PackageUtils {

    public static final String TAG = "c";

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or empty name returns false without calling PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Any exception, including NameNotFoundException for a package that is not installed,
            // falls through to false.
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)) {
                FileLogger.verboseWithTag(TAG, "checkApkInstalledByPackageName="
                        + packageInfo.packageName);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static ApkInfo parseApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // If the archive can't be parsed, the returned ApkInfo has every field null.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        ApkInfo mApkInfo = new ApkInfo();

        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // An ApplicationInfo from an archive has no source paths. Pointing both at the file
            // lets getApplicationLabel and getApplicationIcon load resources from the archive
            // itself.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;

            mApkInfo.setLabel(pm.getApplicationLabel(appInfo).toString());

            Drawable dr = pm.getApplicationIcon(appInfo);
            if (dr == null) {
                dr = appInfo.loadIcon(pm);
            }
            // An icon with no intrinsic size becomes a null bitmap, as drawableToBitmap rejects
            // it.
            mApkInfo.setIcon(dr != null ? drawableToBitmap(dr) : null);
            mApkInfo.setVersionName(packageInfo.versionName);
            mApkInfo.setPackageName(appInfo.packageName);
            mApkInfo.applyAppInfo(appInfo);
        }
        return mApkInfo;
    }

    public static int getVersionCode(String packageName) {
        int versionCode = 0;
        try {
            PackageManager pManager = AppContext.getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(packageName, 0);
            // Stays 0 when the package is not installed or any lookup fails.
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
        return versionCode;
    }

    public static String getVersionName(String packageName) {
        String versionName = "";
        try {
            PackageManager pManager = AppContext.getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(packageName, 0);
            // Empty string on failure; otherwise the installed package's own versionName is
            // returned, which may be null.
            versionName = pInfo.versionName;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
        return versionName;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (null != drawable) {
            // Drawables such as plain colors report -1 as their intrinsic size; those and
            // zero-sized ones give null instead of an empty bitmap.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            }
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            if (w > 0 && h > 0) {
                // The bitmap takes the drawable's intrinsic size in ARGB_8888, and the bounds
                // cover the whole canvas so the drawable fills it exactly.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }

        return bitmap;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildConfigField(String name) {
        String result = "";
        try {
            Context context = AppContext.getContext();
            // Loads the BuildConfig class of this app's package by reflection. The field must be a
            // public static String, because get(null) reads a static and the cast rejects other
            // types.
            Class buildConfigClass = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = buildConfigClass.getField(name);
            result = (String) field.get(null);
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
        // Any failure, such as a missing class, a missing field or a non-String value, leaves the
        // result empty.
        return result;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAppPackageName() {
        String packageName = "";
        try {
            PackageManager pManager = AppContext.getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(AppContext.getContext().getPackageName(), 0);
            packageName = pInfo.packageName;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
            // Falls back to the BuildConfig APPLICATION_ID field, which is itself empty if
            // reflection fails.
            packageName = getBuildConfigField("APPLICATION_ID");
        }
        return packageName;
    }

    public static String getArchivePackageName(Context context, String path) {
        PackageManager manager = context.getPackageManager();
        // Needs only the package name; an unparseable file gives an empty string.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        return "";
    }

    public static int getAppVersionCode() {
        int appVersionCode = 0;
        try {
            PackageManager pManager = AppContext.getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(AppContext.getContext().getPackageName(), 0);
            appVersionCode = pInfo.versionCode;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
        return appVersionCode;
    }

    public static String getAppVersionName() {
        String appVersionName = "";
        try {
            PackageManager pManager = AppContext.getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(AppContext.getContext().getPackageName(), 0);
            appVersionName = pInfo.versionName;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
            // Same fallback as getAppPackageName, using VERSION_NAME.
            appVersionName = getBuildConfigField("VERSION_NAME");
        }
        return appVersionName;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            // The context must be non-null; only NameNotFoundException is caught, and it leaves
            // info null so the result is false.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.errorWithTag(TAG,"isPkgInstalled " + packageName + "Not Found");
        }
        return info != null;
    }
}
