/*
 * Process-wide static settings for the media cache: init stores the application context, a debug
 * flag and a path-to-Uri resolver, and toUri forwards to that resolver. Until init runs the fields
 * keep their defaults, so toUri and getAppContext return null.
 */
package media.cache;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUriConfig {

    public static final MediaUriConfig INSTANCE = new MediaUriConfig();

    public static Context appContext;

    public static boolean debugEnabled;

    public static PathUriResolver pathToUriCallback;

    public final Uri toUri(String path) {
        PathUriResolver resolver = this.pathToUriCallback;
        return resolver == null ? null : resolver.toUri(path);
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final boolean getDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Later calls overwrite all three values; the context and resolver must be non-null.
     */
    public final void init(Context appContext, boolean debugEnabled, PathUriResolver pathToUriCallback) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(pathToUriCallback, "pathToUriCallback");
        MediaUriConfig.appContext = appContext;
        MediaUriConfig.debugEnabled = debugEnabled;
        MediaUriConfig.pathToUriCallback = pathToUriCallback;
    }

}
