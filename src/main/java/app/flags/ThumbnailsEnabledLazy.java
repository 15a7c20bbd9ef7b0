package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of thumbnailsEnabled; the result is then cached.
 */
public final class ThumbnailsEnabledLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ThumbnailsEnabledLazy INSTANCE = new ThumbnailsEnabledLazy();

    public ThumbnailsEnabledLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isThumbnailsEnabled());
    }
}
