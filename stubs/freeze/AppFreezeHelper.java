// Stand-in for the vendor system's app-freeze query. Android's nearest state is a suspended
// package, so an app counts as frozen when its ApplicationInfo carries FLAG_SUSPENDED.
package freeze;

import android.content.pm.ApplicationInfo;

public final class AppFreezeHelper {
    private AppFreezeHelper() {
    }

    public static FreezeState getFreezeState(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SUSPENDED) != 0 ? FreezeState.FROZEN : FreezeState.UNFROZEN;
    }
}
