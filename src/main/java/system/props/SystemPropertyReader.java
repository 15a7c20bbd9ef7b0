/*
 * Reads one system property by the first available route: OplusSystemProperties directly, then a
 * remote epona call, then SystemProperties on Q or later. If none applies, it throws
 * InitializationException. Every Throwable is rethrown unchanged through sneakyThrow, so checked
 * exceptions escape undeclared.
 */
package system.props;

import android.annotation.SuppressLint;
import android.os.OplusSystemProperties;
import android.os.SystemProperties;

import com.oplus.epona.Request;

import ipc.RemoteCalls;
import ipc.RemoteResponse;

import app.init.InitializationException;
import compat.VersionChecker;

@SuppressLint({"LongLogTag"})
public class SystemPropertyReader {
    public static String getSystemProperty(String key, String def) {
        try {
            if (VersionChecker.supportsOplusSystemProperties()) {
                return OplusSystemProperties.get(key, def);
            }
            if (VersionChecker.supportsEponaCall()) {
                // Names the OplusSystemProperties component and its get action, passing key and
                // def as string fields.
                RemoteResponse response = RemoteCalls.newCall(new Request.Builder().componentName("android.os.OplusSystemProperties").actionName("get").withString("key", key).withString("def", def).build()).execute();
                if (response.isSuccessful()) {
                    // Bundle.getString returns null when the bundle has no result entry, so this
                    // can return null instead of def.
                    return response.getBundle().getString("result");
                }
                response.checkThrowable(IllegalArgumentException.class);
                // Reached only after checkThrowable returns without throwing.
                return def;
            } else if (VersionChecker.isAndroidQOrLater()) {
                return SystemProperties.get(key, def);
            } else {
                throw new InitializationException("not supported before Q");
            }
        } catch (Throwable thrown) {
            // Catches the InitializationException above as well as remote-call failures, and
            // rethrows each unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
