/*
 * Lazy initializer for RecentCardWidgetBridge's enabled flag: it reports whether the router
 * resolves the "RecentCardWidgetApi" component name and is evaluated once, on first use.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentCardWidgetEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RecentCardWidgetEnabledCheck INSTANCE = new RecentCardWidgetEnabledCheck();

    public RecentCardWidgetEnabledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("RecentCardWidgetApi"));
    }
}
