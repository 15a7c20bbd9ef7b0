/*
 * Initializer for PropertyCompat.buildVersionName: fetches the build version string from the
 * shared OS property provider, and that lazy caches the first result.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BuildVersionInit extends Lambda<String> implements Function0<String> {
    public static final BuildVersionInit INSTANCE = new BuildVersionInit();

    public BuildVersionInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getPropertyProvider(PropertyCompat.instance).getBuildVersion();
    }
}
