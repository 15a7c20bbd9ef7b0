/*
 * Counts started activities to detect when the app enters and leaves the foreground, and tells the
 * session manager at those moments. After register adds the shared instance as lifecycle
 * callbacks, each start adds one and each stop subtracts one. A resume while the count is one
 * starts or resumes the session, and a stop that brings the count to zero records the exit time.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public boolean registered;
    public int startedCount = 0;

    public static ActivityTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public synchronized void register(Application application) {
        // Guarded so a second call does not add the callbacks again and double the counts.
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public final boolean isFirstActivity() {
        return startedCount == 1;
    }

    public final boolean isNoActivityStarted() {
        return startedCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount = startedCount + 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the lone started activity triggers this; with two started, the count is 2 and a
        // resume does nothing.
        if (isFirstActivity()) {
            SessionManager.getInstance().startOrResumeSession(activity.getApplicationContext());
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = startedCount - 1;
        if (isNoActivityStarted()) {
            SessionManager.getInstance().recordExitTime(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static class SingletonHolder {
        public static final ActivityTracker instance = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return instance;
        }
    }

}
