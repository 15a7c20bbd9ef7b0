package cache;

import app.image.transform.GlideProvider;
import app.thumbnail.ApplicationInfoLoader;

import app.resources.AppContext;

/**
 * Frees the process-wide image caches when the home screen is destroyed.
 */
public final class CacheReleaser {
    private CacheReleaser() {
    }

    public static void release() {
        ApplicationInfoLoader.getInstance().clearAllCache();
        GlideProvider.get(AppContext.INSTANCE.getContext()).clearMemory();
    }
}
