package freeze;

import android.content.pm.ApplicationInfo;

/**
 * Reads an app's freeze state: an app the platform has suspended counts as frozen.
 */
public final class AppFreezeHelper {
    private AppFreezeHelper() {
    }

    public static FreezeState getFreezeState(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SUSPENDED) != 0 ? FreezeState.FROZEN : FreezeState.NORMAL;
    }
}
