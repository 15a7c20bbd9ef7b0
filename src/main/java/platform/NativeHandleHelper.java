package platform;

import java.io.File;

/**
 * Counts the native handles (open file descriptors) of this process.
 */
public final class NativeHandleHelper {
    private NativeHandleHelper() {
    }

    /** The entries under /proc/self/fd; throws when the folder cannot be listed. */
    public static int getHandleCount() {
        String[] fds = new File("/proc/self/fd").list();
        if (fds == null) {
            throw new IllegalStateException("/proc/self/fd not readable");
        }
        return fds.length;
    }
}
