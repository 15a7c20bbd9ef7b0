// Stands in for the vendor system-core SDK's policy manager, which asks the vendor policy service
// whether the app may run its system-core features. A plain device has no such service and so no
// vendor policy: nothing is restricted.
package util;

import android.content.Context;

public final class PolicyManager {
    private static final PolicyManager INSTANCE = new PolicyManager();

    private PolicyManager() {
    }

    public static PolicyManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean isAllowed() {
        return true;
    }
}
