// Stand-in for the vendor platform's native-handle counter: counts this process's open file
// descriptors, the entries of /proc/self/fd.
package platform;

import java.io.File;

public final class NativeHandleHelper {
    private NativeHandleHelper() {
    }

    public static int getHandleCount() {
        String[] fds = new File("/proc/self/fd").list();
        if (fds == null) {
            throw new IllegalStateException("/proc/self/fd is not readable");
        }
        return fds.length;
    }
}
