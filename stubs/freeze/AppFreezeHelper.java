// Stands in for the vendor's app-freeze query. A plain phone has no freeze; its nearest state is a
// suspended package (ApplicationInfo.FLAG_SUSPENDED), which is what this reports as frozen.
package freeze;

import android.content.pm.ApplicationInfo;

public final class AppFreezeHelper {

    public static FreezeState getFreezeState(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SUSPENDED) != 0 ? FreezeState.FROZEN : FreezeState.NOT_FROZEN;
    }
}
