/*
 * Keeps one tracking context per string key in a shared static map, each pairing an Android
 * Context with an AppInfo. getOrCreate returns the stored entry or builds and stores a new one.
 * The constructor either completes a caller-supplied AppInfo or reads one from PackageManager.
 * When that lookup fails, the shared AppInfo.EMPTY is kept, and getAppInfo retries the lookup on
 * each call until it succeeds.
 */
package dalrotix.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.tracking.AppInfoUtils;
import app.tracking.TrackLog;

import java.util.HashMap;
import java.util.Map;

public class TrackContext {
    public static Map<String, TrackContext> instances = new HashMap<>();
    public AppInfo appInfo;
    public final Context context;

    public TrackContext(String str, Context context, AppInfo appInfo) {
        this.context = context;
        if (appInfo != null) {
            this.appInfo = fillMissingInfo(context, appInfo);
        } else {
            this.appInfo = buildAppInfo(context);
        }
    }

    /**
     * The lookup and insert run under the class lock, so two callers with the same key get one
     * instance; the context and appInfo arguments are ignored when an entry already exists.
     */
    public static synchronized TrackContext getOrCreate(String str, Context context, AppInfo appInfo) {
        synchronized (TrackContext.class) {
            TrackContext trackContext = get(str);
            if (trackContext != null) {
                return trackContext;
            }
            TrackContext createdContext = new TrackContext(str, context, appInfo);
            instances.put(str, createdContext);
            return createdContext;
        }
    }

    public static synchronized TrackContext get(String str) {
        TrackContext trackContext;
        synchronized (TrackContext.class) {
            trackContext = instances.get(str);
        }
        return trackContext;
    }

    /**
     * On NameNotFoundException a warning is logged, its message built only when the supplier is
     * called, and AppInfo.EMPTY is returned instead of a partly filled object.
     */
    public final AppInfo buildAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
            TrackLog.warn("DalroTixContext", () -> createDefaultConfigErrorMessage());
        }
        return packageInfo == null ? AppInfo.EMPTY : new AppInfo.AppInfoBuilder().withPackageName(packageInfo.packageName).withVersionName(packageInfo.versionName).withAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString()).build();
    }

    public static String createDefaultConfigErrorMessage() {
        return "createDefaultConfig PackageManager.NameNotFoundException.";
    }

    /**
     * Changes the given object in place, filling only the fields that TextUtils.isEmpty reports as
     * null or empty.
     */
    public final AppInfo fillMissingInfo(Context context, AppInfo appInfo) {
        if (TextUtils.isEmpty(appInfo.getPackageName())) {
            appInfo.setPackageName(AppInfoUtils.getPackageName(context));
        }
        if (TextUtils.isEmpty(appInfo.getVersionName())) {
            appInfo.setVersionName(AppInfoUtils.getVersionName(context));
        }
        if (TextUtils.isEmpty(appInfo.getAppName())) {
            appInfo.setAppName(AppInfoUtils.getAppName(context));
        }
        return appInfo;
    }

    public AppInfo getAppInfo() {
        // Since equals is identity here, only the EMPTY object itself triggers the rebuild.
        if (AppInfo.EMPTY.equals(this.appInfo)) {
            this.appInfo = buildAppInfo(this.context);
        }
        return this.appInfo;
    }
}
