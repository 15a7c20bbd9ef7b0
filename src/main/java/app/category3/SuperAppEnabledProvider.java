/*
 * A no-argument Kotlin function that reports whether the router can resolve the "SuperApp"
 * component; SuperAppBridge caches its answer through a lazy.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuperAppEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SuperAppEnabledProvider INSTANCE = new SuperAppEnabledProvider();

    public SuperAppEnabledProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("SuperApp"));
    }
}
