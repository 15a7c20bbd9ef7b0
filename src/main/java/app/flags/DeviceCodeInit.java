/*
 * Initializer for PropertyCompat.deviceCodeName, read by getDeviceCode: fetches the device code
 * from the shared OS property provider, and the lazy caches it.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DeviceCodeInit extends Lambda<String> implements Function0<String> {
    public static final DeviceCodeInit INSTANCE = new DeviceCodeInit();

    public DeviceCodeInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getDeviceCode();
    }
}
