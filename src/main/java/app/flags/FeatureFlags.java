/*
 * Holds process-wide feature switches, each a Lazy whose Function0 singleton runs on its first
 * getValue, with the result kept from then on. LazyKt.lazy uses synchronized mode by default, so
 * each initializer runs at most once even under concurrent first reads. The flags lazy holds the
 * Flags source picked by FlagsLazy. Per-flag lambdas such as BatchOpsEnabledLazy read that source
 * through flagsOf, so reading one of them first resolves flags.
 */
package app.flags;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    /**
     * The per-flag lazies that go through flagsOf depend on this value, so it is resolved inside
     * their initializers.
     */
    public static final Lazy flags = LazyKt.lazy(FlagsLazy.INSTANCE);
    public static final Lazy overseasRegion = LazyKt.lazy(OverseasRegionLazy.INSTANCE);
    public static final Lazy lightVersion = LazyKt.lazy(LightVersionLazy.INSTANCE);
    public static final Lazy sdCardNotSupported = LazyKt.lazy(SdCardNotSupportedLazy.INSTANCE);
    public static final Lazy drmSupported = LazyKt.lazy(DrmSupportedLazy.INSTANCE);
    /**
     * Combines the Flags answer with the private-safe check, so this can be false even when Flags
     * reports true.
     */
    public static final Lazy encryptionSupported = LazyKt.lazy(EncryptionSupportedLazy.INSTANCE);
    public static final Lazy phoneManagerEntry = LazyKt.lazy(PhoneManagerEntryLazy.INSTANCE);
    public static final Lazy batchOpsEnabled = LazyKt.lazy(BatchOpsEnabledLazy.INSTANCE);
    public static final Lazy runtimePermissionAlertSupported = LazyKt.lazy(RuntimePermissionAlertSupportedLazy.INSTANCE);
    public static final Lazy musicPlaySupported = LazyKt.lazy(MusicPlaySupportedLazy.INSTANCE);
    public static final Lazy otgSupported = LazyKt.lazy(OtgSupportedLazy.INSTANCE);
    public static final Lazy unknownFileNotSupported = LazyKt.lazy(UnknownFileNotSupportedLazy.INSTANCE);
    public static final Lazy encryptedPackageOnly = LazyKt.lazy(EncryptedPackageOnlyLazy.INSTANCE);
    public static final Lazy multiAppSupported = LazyKt.lazy(MultiAppSupportedLazy.INSTANCE);
    public static final Lazy storageSizeHidden = LazyKt.lazy(StorageSizeHiddenLazy.INSTANCE);

    /**
     * Static bridge that lets the per-flag lambdas reach the shared Flags; pass INSTANCE, since a
     * null argument throws NullPointerException.
     */
    public static final Flags flagsOf(FeatureFlags featureFlags) {
        return featureFlags.getFlags();
    }

    /**
     * Each is* accessor unboxes its lazy's Boolean; the first call runs the matching initializer
     * and later calls return the kept value.
     */
    public static final boolean isOverseasRegion() {
        return (Boolean) overseasRegion.getValue();
    }

    public static final boolean isLightVersion() {
        return (Boolean) lightVersion.getValue();
    }

    public static final boolean isSdCardNotSupported() {
        return (Boolean) sdCardNotSupported.getValue();
    }

    public static final boolean isUnknownFileNotSupported() {
        return (Boolean) unknownFileNotSupported.getValue();
    }

    public static final boolean isMusicPlaySupported() {
        return (Boolean) musicPlaySupported.getValue();
    }

    public static final boolean isStorageSizeHidden() {
        return (Boolean) storageSizeHidden.getValue();
    }

    public static final boolean isBatchOpsEnabled() {
        return (Boolean) batchOpsEnabled.getValue();
    }

    public static final boolean isDrmSupported() {
        return (Boolean) drmSupported.getValue();
    }

    public static final boolean isEncryptedPackageOnly() {
        return (Boolean) encryptedPackageOnly.getValue();
    }

    public static final boolean isEncryptionSupported() {
        return (Boolean) encryptionSupported.getValue();
    }

    public static final boolean isMultiAppSupported() {
        return (Boolean) multiAppSupported.getValue();
    }

    public static final boolean isOtgSupported() {
        return (Boolean) otgSupported.getValue();
    }

    public static final boolean isRuntimePermissionAlertSupported() {
        return (Boolean) runtimePermissionAlertSupported.getValue();
    }

    /**
     * Returns a pair of strings rather than a boolean, kept after the first call like the flags.
     */
    public static final Pair<String, String> getPhoneManagerEntry() {
        return (Pair) phoneManagerEntry.getValue();
    }

    /**
     * Used by flagsOf; the cast is unchecked because the Lazy fields are raw types.
     */
    public final Flags getFlags() {
        return (Flags) flags.getValue();
    }

    /**
     * Raw flag source; the static accessors above read their lazies rather than calling it
     * directly.
     */
    public interface Flags {
        boolean isStorageSizeHidden();

        boolean isRuntimePermissionAlertSupported();

        boolean isBatchOpsEnabled();

        boolean isOtgSupported();

        boolean isOverseasRegion();

        boolean isSdCardNotSupported();

        boolean isMultiAppSupported();

        boolean isUnknownFileNotSupported();

        boolean isEncryptionSupported();

        boolean isLightVersion();

        boolean isEncryptedPackageOnly();

        boolean isDrmSupported();

        boolean isMusicPlaySupported();

        Pair<String, String> getPhoneManagerEntry();
    }
}
