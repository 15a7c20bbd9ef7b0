package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of trashEnabled; the answer stays cached.
 */
public final class TrashEnabledLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final TrashEnabledLazy INSTANCE = new TrashEnabledLazy();

    public TrashEnabledLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isTrashEnabled());
    }
}
