package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of lightVersion; the answer stays cached.
 */
public final class LightVersionLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final LightVersionLazy INSTANCE = new LightVersionLazy();

    public LightVersionLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isLightVersion());
    }
}
