/*
 * A chain step that rejects requests whose component name resolves to no class. On failure it logs
 * the name, sets status -1 on the response holder and returns true, which makes
 * InterceptorChain.runChain return true at once. InterceptorChain.Companion.execute adds it first,
 * so it runs before the request's own filters.
 */
package interceptor;

import app.router.action.ComponentRequest;
import app.router.action.StateHolder;

import app.log.Logger;

import component.ClassResolver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClassExistenceInterceptor implements Interceptor {
    static {
        new Companion(null);
    }

    @Override
    public <P> boolean intercept(ComponentRequest componentRequest, StateHolder<P> responseValue) {
        Intrinsics.checkNotNullParameter(componentRequest, "request");
        Intrinsics.checkNotNullParameter(responseValue, "responseValue");
        // Stops the chain when the requested component's class cannot be resolved
        if (ClassResolver.resolveClass(componentRequest.getComponentName()) == null) {
            Logger.debug("ClassInterceptor", "execute " + componentRequest.getComponentName() + " classzz == null");
            // The status is set before returning, so the caller finds -1 in the holder when the
            // chain reports a stop.
            responseValue.setStatus(-1);
            return true;
        }
        // A resolvable class passes the request on to the next interceptor.
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
