/*
 * Reports once, through the Lazy in AppManagerEntry, whether the "appManager" component resolves;
 * that cached answer gates each AppManagerEntry action call.
 */
package app.category3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.router.RequestRouterKt;

public final class AppManagerEnabledInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AppManagerEnabledInit INSTANCE = new AppManagerEnabledInit();

    public AppManagerEnabledInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("appManager"));
    }
}
