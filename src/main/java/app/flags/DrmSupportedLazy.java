package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of drmSupported; the result is then cached.
 */
public final class DrmSupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DrmSupportedLazy INSTANCE = new DrmSupportedLazy();

    public DrmSupportedLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isDrmSupported());
    }
}
