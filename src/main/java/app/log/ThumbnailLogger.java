/*
 * Sends the thumbnail loaders' messages to Logger.debug. All three methods log at debug level, and
 * logError appends the throwable's text to the location string.
 */
package app.log;

/**
 * Debug log of the thumbnail loaders, reached through ThumbnailLogger.logger.
 */
public final class ThumbnailLogger {
    public static final ThumbnailLogger logger = new ThumbnailLogger();
    public static final ThumbnailLogger INSTANCE = logger;

    public void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public void logInfo(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public void logError(String tag, String where, Throwable e) {
        Logger.debug(tag, where + ": " + e);
    }
}
