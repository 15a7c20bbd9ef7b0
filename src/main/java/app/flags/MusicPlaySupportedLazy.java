package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of musicPlaySupported; the answer stays cached.
 */
public final class MusicPlaySupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final MusicPlaySupportedLazy INSTANCE = new MusicPlaySupportedLazy();

    public MusicPlaySupportedLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isMusicPlaySupported());
    }
}
