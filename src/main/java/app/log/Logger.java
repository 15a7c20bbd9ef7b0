/*
 * Static logging entry points over FileLogger. Each logging method forwards its arguments
 * unchanged to one of FileLogger's tagged calls. So the several names at one level, such as debug,
 * d and log, or info, i and logInfo, produce the same output and differ only in how callers spell
 * them.
 */
package app.log;

import app.util2.FileLogger;

/**
 * FileLogger with the tag-first call forms (debug(tag, msg), error(tag, msg, e)) and the short and
 * log-prefixed names its callers use for them; reached statically or through INSTANCE.
 */
public final class Logger extends FileLogger {
    public static final Logger INSTANCE = new Logger();

    /**
     * Compares the level field inherited from FileLogger, so the answer follows whatever level is
     * set at the moment of the call.
     */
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

    /**
     * error, e, exception and logException with a throwable all reach errorWithThrowable with the
     * same three arguments.
     */
    public static void error(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }

    /**
     * The throwable's text becomes the message, with an empty tag; String.valueOf gives the text
     * null for a null throwable, so building the message itself does not throw.
     */
    public static void error(Throwable tr) {
        errorWithThrowable("", String.valueOf(tr), tr);
    }

    public static void d(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void log(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        verboseWithTag(tag, msg);
    }

    public static void i(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void w(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void warning(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void e(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    public static void logError(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        errorWithThrowable(tag, msg, tr);
    }
}
