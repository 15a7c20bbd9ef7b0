package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of runtimePermissionAlertSupported; the answer stays cached.
 */
public final class RuntimePermissionAlertSupportedLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RuntimePermissionAlertSupportedLazy INSTANCE = new RuntimePermissionAlertSupportedLazy();

    public RuntimePermissionAlertSupportedLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isRuntimePermissionAlertSupported());
    }
}
