/*
 * Runs interceptors in insertion order, and the first that returns true stops the run.
 * Companion.execute builds a fresh chain for each request, puts ClassExistenceInterceptor first,
 * appends the filters the request carries, then runs it. The result is true if any step stopped
 * the request and false if every step passed it on.
 */
package interceptor;

import java.util.ArrayList;
import java.util.List;

import app.router.action.ComponentRequest;
import app.router.action.StateHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptorChain {
    public static final Companion Companion = new Companion(null);
    /**
     * List order is run order; duplicates are kept and run once per entry.
     */
    public final List<Interceptor> interceptors = new ArrayList<>();

    public final void addInterceptors(List<? extends Interceptor> list) {
        List<Interceptor> target = this.interceptors;
        // A null list throws NullPointerException here, so a request whose getFilters returns null
        // fails in execute instead of running.
        Intrinsics.checkNotNull(list);
        target.addAll(list);
    }

    public final void addInterceptor(Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.interceptors.add(interceptor);
    }

    public final <P> boolean runChain(ComponentRequest componentRequest, StateHolder<P> responseValue) {
        Intrinsics.checkNotNullParameter(componentRequest, "request");
        Intrinsics.checkNotNullParameter(responseValue, "responseValue");
        // Example: with [class check, A, B], if A returns true, B never runs and the result is
        // true. An empty list gives false.
        for (Interceptor interceptor : this.interceptors) {
            if (interceptor.intercept(componentRequest, responseValue)) {
                return true;
            }
        }
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final <P> boolean execute(ComponentRequest values, StateHolder<P> responseValue) {
            Intrinsics.checkNotNullParameter(values, "values");
            Intrinsics.checkNotNullParameter(responseValue, "responseValue");
            // A new chain per call, so interceptors added for one request never leak into another.
            InterceptorChain interceptorChain = new InterceptorChain();
            interceptorChain.addInterceptor(new ClassExistenceInterceptor());
            interceptorChain.addInterceptors(values.getFilters());
            return interceptorChain.runChain(values, responseValue);
        }
    }
}
