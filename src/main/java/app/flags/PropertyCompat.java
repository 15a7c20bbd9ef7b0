/*
 * Gives static, cached access to device and OS properties. Each Lazy field is backed by an
 * initializer object that fetches one value from the OsPropertyProvider returned by
 * loadPropertyProvider. That provider is itself chosen and cached by propertyProvider on first
 * use. Each value is therefore read the first time its getter runs, and later calls return the
 * stored value.
 */
package app.flags;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PropertyCompat {
    public static final PropertyCompat instance = new PropertyCompat();
    /**
     * The first read of any property lazy forces this one, so the storage mode seen at that moment
     * fixes the source for all properties.
     */
    public static final Lazy propertyProvider = LazyKt.lazy(PropertyProviderInit.INSTANCE);
    public static final Lazy romVersion = LazyKt.lazy(RomVersionInit.INSTANCE);
    public static final Lazy romBrandName = LazyKt.lazy(ManufacturerInit.INSTANCE);
    public static final Lazy deviceCodeName = LazyKt.lazy(DeviceCodeInit.INSTANCE);
    public static final Lazy buildVersionName = LazyKt.lazy(BuildVersionInit.INSTANCE);
    public static final Lazy romBrandField = LazyKt.lazy(RomBrandInit.INSTANCE);
    public static final Lazy oplusVersionCode = LazyKt.lazy(OplusVersionInit.INSTANCE);
    public static final Lazy oplusDeviceFlag = LazyKt.lazy(OplusDeviceInit.INSTANCE);
    public static final Lazy displayNameField = LazyKt.lazy(DisplayNameInit.INSTANCE);
    public static final Lazy betaBuildFlag = LazyKt.lazy(BetaBuildInit.INSTANCE);
    public static final Lazy supportedFlag = LazyKt.lazy(SupportedDeviceInit.INSTANCE);

    /**
     * Static entry used by the initializer objects. It resolves through the instance and so shares
     * the single cached provider.
     */
    public static final OsPropertyProvider getPropertyProvider(PropertyCompat propertyCompat) {
        return propertyCompat.loadPropertyProvider();
    }

    public static final String getRomBrand() {
        return (String) romBrandField.getValue();
    }

    public static final int getOplusVersionCode() {
        return ((Number) oplusVersionCode.getValue()).intValue();
    }

    public static final boolean isSupported() {
        return (Boolean) supportedFlag.getValue();
    }

    public static final boolean isBetaVersion() {
        return (Boolean) betaBuildFlag.getValue();
    }

    public static final boolean isOplusDevice() {
        return (Boolean) oplusDeviceFlag.getValue();
    }

    public static final String getManufacturer() {
        return (String) romBrandName.getValue();
    }

    public static final String getBuildVersion() {
        return (String) buildVersionName.getValue();
    }

    public static final String getDeviceCode() {
        return (String) deviceCodeName.getValue();
    }

    public final OsPropertyProvider loadPropertyProvider() {
        return (OsPropertyProvider) propertyProvider.getValue();
    }

    /**
     * The contract each platform source implements. The lazies above call each method the first
     * time their own field is read.
     */
    public interface OsPropertyProvider {
        String getBuildVersion();

        String getDeviceCode();

        String getDisplayName();

        String getManufacturer();

        String getRomBrand();

        String getRomVersion();

        boolean isBetaVersion();

        boolean isOplusDevice();

        boolean isSupported();
    }
}
