package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util2.PrivateSafeUtil;

public final class EncryptionSupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final EncryptionSupportedLazy INSTANCE = new EncryptionSupportedLazy();

    public EncryptionSupportedLazy() {
        super(0);
    }

    /**
     * PrivateSafeUtil is consulted only when the flag is true; the combined result is cached, so
     * later changes go unseen.
     */
    @Override // Function0
    public final Boolean invoke() {
        // Only allowed when the feature reports it and the private safe is not disabled
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isEncryptionSupported() && !PrivateSafeUtil.isPrivateSafeDisabled());
    }
}
