package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of overseasRegion; the result is then cached.
 */
public final class OverseasRegionLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OverseasRegionLazy INSTANCE = new OverseasRegionLazy();

    public OverseasRegionLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isOverseasRegion());
    }
}
