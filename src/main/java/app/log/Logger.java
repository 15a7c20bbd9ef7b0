package app.log;

import app.util2.FileLogger;

/**
 * FileLogger with the tag-first call forms (debug(tag, msg), error(tag, msg, e)); reached
 * statically or through INSTANCE.
 */
public final class Logger extends FileLogger {
    public static final Logger INSTANCE = new Logger();

    public static boolean isDebugEnabled() {
        return sLogLevel <= 3;
    }

    public static void debug(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void warn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void error(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }

    public static void error(Throwable tr) {
        errorWithThrowable("", String.valueOf(tr), tr);
    }
}
