package app.session;

import android.content.Context;

import dalrotix.config.TrackContext;

/**
 * The primary reporter is available once DalroTixConfig.init has made the TrackContext of this
 * package.
 */
public final class PrimaryReporter {
    private PrimaryReporter() {
    }

    public static boolean isAvailable(Context context) {
        return TrackContext.get(context.getPackageName()) != null;
    }
}
