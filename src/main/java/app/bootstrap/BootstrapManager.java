/*
 * Lazily creates one shared manager whose first init call stores the application context, runs
 * feature, config and policy setup only when the current process name equals the target process
 * name, and then builds the stats reporter, service proxy and receiver registrar in every process.
 * Later init calls return at once. checkAccess goes through serviceProxy, so it needs init to have
 * run first.
 */
package app.bootstrap;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.ipc.FeatureInitializer;

import util.ConfigInitializer;
import util.PolicyManager;
import util.VersionUtils;

import service.ReceiverRegistrar;
import service.ServiceProxy;
import service.StatsReporter;

public class BootstrapManager {

    public ServiceProxy serviceProxy;
    public Context context;
    public volatile boolean initialized = false;

    public static volatile BootstrapManager INSTANCE;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static BootstrapManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BootstrapManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BootstrapManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * On Android S or later the target is a fixed process name; older versions read it from
     * CacheConfig.
     */
    public final String getTargetProcessName() {
        if (VersionUtils.isAndroidSOrLater()) {
            return "com.oplus.systemcore";
        }
        return CacheConfig.getProcessName();
    }

    /**
     * Finds the running process whose pid equals this one and returns its name; returns null when
     * the service or the process list is unavailable or nothing matches, which fails the
     * comparison in init unless the target name is null too.
     */
    private static String currentProcessName(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) return null;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : procs) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }

    public synchronized void init(Context ctx) {
        if (initialized) return;
        // The flag is set before any setup runs, so a setup step that throws is not retried by a
        // later call.
        initialized = true;

        // An Application is kept as is; any other context is replaced by its application context,
        // which may be null and is why the process check tests for null.
        Context appContext = ctx instanceof Application ? ctx : ctx.getApplicationContext();
        this.context = appContext;

        // Process-wide setup only runs inside the target process
        if (appContext != null && TextUtils.equals(currentProcessName(appContext), getTargetProcessName())) {
            FeatureInitializer.initialize();
            ConfigInitializer.init(context);
            PolicyManager.getInstance().init(context);
        }

        new StatsReporter(context);
        serviceProxy = new ServiceProxy(context);
        new ReceiverRegistrar(context);
    }

    public boolean isRestricted() {
        return !PolicyManager.getInstance().isAllowed();
    }

    public boolean checkAccess(String action, int num) {
        return serviceProxy.checkAccess(action, num);
    }
}
