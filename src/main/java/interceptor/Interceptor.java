/*
 * A chain step: returning true from intercept ends InterceptorChain.runChain.
 */
package interceptor;

import app.router.action.ComponentRequest;
import app.router.action.StateHolder;

public interface Interceptor {
    <P> boolean intercept(ComponentRequest componentRequest, StateHolder<P> stateHolder);
}
