/*
 * A no-argument Kotlin function that reports whether the router can resolve the "Setting"
 * component; SettingBridge caches its answer through a lazy.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SettingEnabledProvider INSTANCE = new SettingEnabledProvider();

    public SettingEnabledProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("Setting"));
    }
}
