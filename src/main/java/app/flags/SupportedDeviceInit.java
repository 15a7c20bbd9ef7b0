/*
 * Initializer for PropertyCompat.supportedFlag, read by isSupported: asks the shared OS property
 * provider whether the device is supported, and the lazy caches the answer.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SupportedDeviceInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SupportedDeviceInit INSTANCE = new SupportedDeviceInit();

    public SupportedDeviceInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(PropertyCompat.getPropertyProvider(PropertyCompat.instance).isSupported());
    }
}
