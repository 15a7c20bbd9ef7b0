/*
 * Initializer for PropertyCompat.romVersion: fetches the ROM version string from the shared OS
 * property provider, and that lazy keeps the first result.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class RomVersionInit extends Lambda<String> implements Function0<String> {
    public static final RomVersionInit INSTANCE = new RomVersionInit();

    public RomVersionInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getRomVersion();
    }
}
