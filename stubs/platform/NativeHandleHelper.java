// Stand-in for the vendor platform's user-handle query. Its callers read the number as the
// current user's id: the data folder is /data/user/<n>/<package>, and 0 (the device owner) is what
// the private safe and the PC-connect features need. It answers the Android user id of this
// process (uid / 100000, the per-user uid range).
package platform;

import android.os.Process;

public final class NativeHandleHelper {
    private NativeHandleHelper() {
    }

    public static int getHandleCount() {
        return Process.myUid() / 100000;
    }
}
