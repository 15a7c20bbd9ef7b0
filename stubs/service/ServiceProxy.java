// Stands in for the vendor system-core SDK's service proxy, which asks the vendor system-core
// service whether an action is allowed. A plain device has no such service to grant it: denied.
package service;

import android.content.Context;

public final class ServiceProxy {
    public ServiceProxy(Context context) {
    }

    public boolean checkAccess(String action, int num) {
        return false;
    }
}
