package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of encryptedPackageOnly; the result is then cached.
 */
public final class EncryptedPackageOnlyLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final EncryptedPackageOnlyLazy INSTANCE = new EncryptedPackageOnlyLazy();

    public EncryptedPackageOnlyLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isEncryptedPackageOnly());
    }
}
