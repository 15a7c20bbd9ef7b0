// Stand-in for the vendor platform's user query behind CommonUtils.getNativeHandleCount: the id of
// the user this process runs as (its callers build "/data/user/<id>/<package>" from it and test
// for 0, the device owner), from the process uid as Android assigns it per user.
package platform;

import android.os.Process;

public final class NativeHandleHelper {
    private NativeHandleHelper() {
    }

    public static int getHandleCount() {
        return Process.myUid() / 100000;
    }
}
