/*
 * Two static routing helpers: one reports whether a component name resolves to a class through
 * ClassResolver, and the other hands a route request to InterceptorService for processing.
 */
package app.router;

import kotlin.jvm.internal.Intrinsics;

import router.core.InterceptorService;
import router.core.RouteRequest;
import component.ClassResolver;

public final class RequestRouterKt {

    static {
        new RequestRouterKt();
    }

    public final static boolean isComponentResolvable(final String component) {
        Intrinsics.checkNotNullParameter(component, "component");
        return ClassResolver.resolveClass(component) != null;
    }

    public final static void dispatchRequest(final RouteRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        InterceptorService.process(request);
    }
}
