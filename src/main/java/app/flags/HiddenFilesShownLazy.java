package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of hiddenFilesShown; the result is then cached.
 */
public final class HiddenFilesShownLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final HiddenFilesShownLazy INSTANCE = new HiddenFilesShownLazy();

    public HiddenFilesShownLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isHiddenFilesShown());
    }
}
