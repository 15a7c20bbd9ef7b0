// Stand-in for the vendor's app-freeze query. A plain phone has no app freezing; its nearest state
// is a suspended package (ApplicationInfo.FLAG_SUSPENDED), which cannot start either.
package freeze;

import android.content.pm.ApplicationInfo;

public final class AppFreezeHelper {
    private AppFreezeHelper() {
    }

    public static FreezeState getFreezeState(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SUSPENDED) != 0 ? FreezeState.FROZEN : FreezeState.NOT_FROZEN;
    }
}
