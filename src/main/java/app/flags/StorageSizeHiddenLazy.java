package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of storageSizeHidden; the result is then cached.
 */
public final class StorageSizeHiddenLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final StorageSizeHiddenLazy INSTANCE = new StorageSizeHiddenLazy();

    public StorageSizeHiddenLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isStorageSizeHidden());
    }
}
