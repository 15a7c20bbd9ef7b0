package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of unknownFileNotSupported; the answer stays cached.
 */
public final class UnknownFileNotSupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final UnknownFileNotSupportedLazy INSTANCE = new UnknownFileNotSupportedLazy();

    public UnknownFileNotSupportedLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isUnknownFileNotSupported());
    }
}
