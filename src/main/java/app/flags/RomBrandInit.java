/*
 * Initializer for PropertyCompat.romBrandField, read by getRomBrand: fetches the ROM brand from
 * the shared OS property provider, and the lazy caches it.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class RomBrandInit extends Lambda<String> implements Function0<String> {
    public static final RomBrandInit INSTANCE = new RomBrandInit();

    public RomBrandInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getRomBrand();
    }
}
