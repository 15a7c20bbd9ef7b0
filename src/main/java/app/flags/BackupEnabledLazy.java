package app.flags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs at most once, on first read of backupEnabled; the answer stays cached.
 */
public final class BackupEnabledLazy extends Lambda<Boolean> implements Function0<Boolean> {
    public static final BackupEnabledLazy INSTANCE = new BackupEnabledLazy();

    public BackupEnabledLazy() {
        super(0);
    }

    @Override // Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureFlags.flagsOf(FeatureFlags.INSTANCE).isBackupEnabled());
    }
}
