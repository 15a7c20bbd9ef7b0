package app.log;

/**
 * Debug log of the thumbnail loaders, reached through ThumbnailLogger.logger.
 */
public final class ThumbnailLogger {
    public static final ThumbnailLogger logger = new ThumbnailLogger();

    public void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
