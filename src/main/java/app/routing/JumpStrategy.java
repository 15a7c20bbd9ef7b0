/*
 * Base for routing strategies: subclasses decide in accepts which requests they take, and
 * instances sort by priority through compareTo. dispatch builds a fresh InterceptorChain from the
 * strategy's own handlers followed by the request's filters and runs it with a new StateHolder.
 * When the chain reports it handled the request, a status is passed to the request's interceptor.
 */
package app.routing;

import java.util.ArrayList;
import java.util.List;

import app.router.action.StateHolder;

import interceptor.Interceptor;
import interceptor.InterceptorChain;

import router.core.RouteInterceptor;
import router.core.RouteRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Strategy ordered by priority that runs a request through its interceptor chain.
 */
public abstract class JumpStrategy implements Comparable<JumpStrategy> {
    /**
     * Sort key for compareTo; 0 unless a subclass or caller sets it.
     */
    public int priority;

    /**
     * Added ahead of the request's filters on each dispatch and reused by every dispatch of this
     * strategy.
     */
    public final List<Interceptor> handlers = new ArrayList();

    public abstract boolean accepts(RouteRequest routeRequest);

    @Override
    public int compareTo(JumpStrategy jumpStrategy) {
        Intrinsics.checkNotNullParameter(jumpStrategy, "jumpStrategy2");
        int priority1 = this.priority;
        int priority2 = jumpStrategy.priority;
        // Sorts by ascending priority, so a lower priority comes first.
        return priority1 > priority2 ? 1 : priority1 == priority2 ? 0 : -1;
    }

    public final boolean dispatch(RouteRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // A new chain and state holder per call keep one request's status from reaching another.
        InterceptorChain interceptorChain = new InterceptorChain();
        interceptorChain.addInterceptors(this.handlers);
        interceptorChain.addInterceptors(request.getFilters());
        StateHolder stateHolder = new StateHolder<>();
        boolean handled = interceptorChain.runChain(request, stateHolder);
        if (handled) {
            // A handled chain that set no status reports -1001 in its place; an unhandled chain
            // reports nothing and dispatch returns false.
            if (!stateHolder.isUnset()) {
                RouteInterceptor interceptor = request.getInterceptor();
                if (interceptor != null) {
                    interceptor.intercept(request, stateHolder.getStatus());
                }
            } else {
                RouteInterceptor requestInterceptor = request.getInterceptor();
                if (requestInterceptor != null) {
                    requestInterceptor.intercept(request, -1001);
                }
            }
        }
        return handled;
    }
}
