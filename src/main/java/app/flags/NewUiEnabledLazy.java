package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of newUiEnabled; the answer stays cached.
 */
public final class NewUiEnabledLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final NewUiEnabledLazy INSTANCE = new NewUiEnabledLazy();

    public NewUiEnabledLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isNewUiEnabled());
    }
}
