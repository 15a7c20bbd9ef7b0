package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Initializer for PropertyCompat.oplusDeviceFlag, read by isOplusDevice: asks the shared OS
 * property provider for the flag, and the lazy caches the answer.
 */
public final class OplusDeviceInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OplusDeviceInit INSTANCE = new OplusDeviceInit();

    public OplusDeviceInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(PropertyCompat.getPropertyProvider(PropertyCompat.instance).isOplusDevice());
    }
}
