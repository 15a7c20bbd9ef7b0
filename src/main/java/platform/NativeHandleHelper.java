package platform;

import java.io.File;

/**
 * The number of file handles this process holds open (the entries of /proc/self/fd).
 */
public final class NativeHandleHelper {

    public static int getHandleCount() {
        String[] handles = new File("/proc/self/fd").list();
        if (handles == null) {
            throw new IllegalStateException("/proc/self/fd unreadable");
        }
        return handles.length;
    }
}
