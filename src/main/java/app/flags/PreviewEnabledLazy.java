package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of previewEnabled; the answer stays cached.
 */
public final class PreviewEnabledLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final PreviewEnabledLazy INSTANCE = new PreviewEnabledLazy();

    public PreviewEnabledLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isPreviewEnabled());
    }
}
