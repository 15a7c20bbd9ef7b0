/*
 * Initializer for PropertyCompat.romBrandName, which getManufacturer reads: fetches the
 * manufacturer from the shared OS property provider, and the lazy caches it.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ManufacturerInit extends Lambda<String> implements Function0<String> {
    public static final ManufacturerInit INSTANCE = new ManufacturerInit();

    public ManufacturerInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getManufacturer();
    }
}
