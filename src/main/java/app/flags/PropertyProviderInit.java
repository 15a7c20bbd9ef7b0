/*
 * Picks the OS property source: on isOplusStorage it returns OPlusPropertyCompat.INSTANCE,
 * otherwise OplusPropertyCompat.instance. The propertyProvider lazy in PropertyCompat keeps that
 * choice for all later property reads.
 */
package app.flags;

import app.teltalix.OplusPropertyCompat;
import app.camera.OPlusPropertyCompat;
import app.util2.StorageFeature;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PropertyProviderInit extends Lambda<PropertyCompat.OsPropertyProvider> implements Function0<PropertyCompat.OsPropertyProvider> {
    public static final PropertyProviderInit INSTANCE = new PropertyProviderInit();

    public PropertyProviderInit() {
        super(0);
    }

    @Override
    public final PropertyCompat.OsPropertyProvider invoke() {
        return StorageFeature.isOplusStorage()
                ? OPlusPropertyCompat.INSTANCE
                : OplusPropertyCompat.instance;
    }
}
