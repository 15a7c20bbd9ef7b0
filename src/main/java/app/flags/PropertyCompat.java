package app.flags;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Exposes device properties from an OsPropertyProvider chosen on first use. Each property has its
 * own lazy delegate, so it is read at most once per process and never refreshed.
 */
public final class PropertyCompat {
    public static final PropertyCompat instance = new PropertyCompat();
    public static final Lazy propertyProvider$delegate = LazyKt.lazy(PropertyProviderInit.INSTANCE);
    public static final Lazy romVersion$delegate = LazyKt.lazy(RomVersionInit.INSTANCE);
    public static final Lazy romBrandName$delegate = LazyKt.lazy(ManufacturerInit.INSTANCE);
    public static final Lazy deviceCodeName$delegate = LazyKt.lazy(DeviceCodeInit.INSTANCE);
    public static final Lazy buildVersionName$delegate = LazyKt.lazy(BuildVersionInit.INSTANCE);
    public static final Lazy romBrandField$delegate = LazyKt.lazy(RomBrandInit.INSTANCE);
    public static final Lazy oplusVersionCode$delegate = LazyKt.lazy(OplusVersionInit.INSTANCE);
    public static final Lazy oplusDeviceFlag$delegate = LazyKt.lazy(OplusDeviceInit.INSTANCE);
    public static final Lazy displayNameField$delegate = LazyKt.lazy(DisplayNameInit.INSTANCE);
    public static final Lazy betaBuildFlag$delegate = LazyKt.lazy(BetaBuildInit.INSTANCE);
    public static final Lazy supportedFlag$delegate = LazyKt.lazy(SupportedDeviceInit.INSTANCE);

    /**
     * Static bridge through which the lazy initializers reach the shared provider.
     */
    public static final OsPropertyProvider getPropertyProvider(PropertyCompat propertyCompat) {
        return propertyCompat.loadPropertyProvider();
    }

    public static final String getRomBrand() {
        return (String) romBrandField$delegate.getValue();
    }

    /**
     * Read straight from OplusBuild, not through the OsPropertyProvider.
     */
    public static final int getOplusVersionCode() {
        return ((Number) oplusVersionCode$delegate.getValue()).intValue();
    }

    public static final boolean isSupported() {
        return (Boolean) supportedFlag$delegate.getValue();
    }

    public static final boolean isBetaVersion() {
        return (Boolean) betaBuildFlag$delegate.getValue();
    }

    public static final boolean isOplusDevice() {
        return (Boolean) oplusDeviceFlag$delegate.getValue();
    }

    public static final String getManufacturer() {
        return (String) romBrandName$delegate.getValue();
    }

    public static final String getBuildVersion() {
        return (String) buildVersionName$delegate.getValue();
    }

    public static final String getDeviceCode() {
        return (String) deviceCodeName$delegate.getValue();
    }

    public final OsPropertyProvider loadPropertyProvider() {
        return (OsPropertyProvider) propertyProvider$delegate.getValue();
    }

    /**
     * Backend for PropertyCompat. Each getter is called once at most, by the lazy delegate that
     * matches it.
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
