/*
 * Reads system properties through SystemProperties on Android L or later, and throws
 * InitializationException on older versions. The String reader catches every Throwable and
 * rethrows it unchanged through sneakyThrow, so the checked exception escapes without a throws
 * clause. The boolean reader declares the exception instead.
 */
package system.props;

import android.os.SystemProperties;

import app.init.InitializationException;
import compat.VersionChecker;

public class LegacyPropertyReader {
    public static String getLegacyProperty(String key, String def) {
        try {
            if (VersionChecker.isAndroidLOrLater()) {
                return SystemProperties.get(key, def);
            }
            throw new InitializationException("not supported before L");
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for
            // the method to end.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean getLegacyBooleanProperty(String key, boolean def) throws InitializationException {
        if (VersionChecker.isAndroidLOrLater()) {
            return SystemProperties.getBoolean(key, def);
        }
        throw new InitializationException("not supported before L");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased to Throwable at runtime, so it never fails, and the original
        // exception propagates as is.
        throw (T) thrown;
    }
}
