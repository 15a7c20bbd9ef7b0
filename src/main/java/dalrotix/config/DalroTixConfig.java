package dalrotix.config;

import android.content.Context;

/**
 * Start-up entry of the tracking config: builds the process's TrackContext, keyed by package name,
 * with the app info read from the package manager.
 */
public final class DalroTixConfig {
    private DalroTixConfig() {
    }

    public static void init(Context context) {
        TrackContext.getOrCreate(context.getPackageName(), context, null);
    }
}
