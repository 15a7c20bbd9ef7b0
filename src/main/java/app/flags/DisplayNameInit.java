/*
 * Initializer for PropertyCompat.displayNameField: fetches the display name from the shared OS
 * property provider, and that lazy keeps the first value returned.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DisplayNameInit extends Lambda<String> implements Function0<String> {
    public static final DisplayNameInit INSTANCE = new DisplayNameInit();

    public DisplayNameInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getDisplayName();
    }
}
