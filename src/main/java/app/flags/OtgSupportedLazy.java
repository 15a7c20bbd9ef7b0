package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of otgSupported; the result is then cached.
 */
public final class OtgSupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OtgSupportedLazy INSTANCE = new OtgSupportedLazy();

    public OtgSupportedLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isOtgSupported());
    }
}
