/*
 * Serves a request from a component registered in this process. It looks the component up by name
 * in ComponentRegistry and runs the call synchronously or asynchronously to match the chain. It
 * then logs the result and passes it to the chain's callback; only when no component is found does
 * it pass the request on.
 */
package prinodor.interceptor;

import com.oplus.epona.Call;
import com.oplus.epona.Request;

import ipc.ComponentHandler;
import ipc.ComponentRegistry;
import ipc.Interceptor;
import ipc.RemoteResponse;
import app.log.Logger;

public class CallComponentInterceptor implements Interceptor
{

    @Override
    public void intercept(Chain chain) {
        Request request = chain.getRequest();
        String componentName = request.getComponentName();
        String actionName = request.getActionName();
        ComponentHandler componentHandler = ComponentRegistry.findComponent(componentName);
        if (componentHandler != null) {
            // Caller name and callback are read before branching so the asynchronous lambda can
            // capture them as effectively final locals.
            String callerPackageName = request.getCallerPackageName();
            Call.Callback callback = chain.getCallback();
            if (chain.isAsync()) {
                componentHandler.callAsync(request, response -> deliverResponse(callerPackageName, componentName, actionName, callback, response));
            } else {
                // The response is in hand before intercept returns, so logging and delivery happen
                // on the calling thread.
                RemoteResponse response = componentHandler.call(request);
                Logger.debug("Prinodor->CallComponentInterceptor", String.format("Caller(%s) call component(%s) action(%s) response:(%s)", callerPackageName, componentName, actionName, response));
                callback.onReceive(response);
            }
        } else {
            // No local component registered under this name; let the next interceptor handle it.
            chain.proceed();
        }
    }

    /**
     * Logs with the same tag and format as the synchronous path, then gives the response to the
     * callback; being public and static lets the lambda above call it without an instance.
     */
    public static void deliverResponse(String callerPackageName, String componentName, String actionName, Call.Callback callback, RemoteResponse response) {
        Logger.debug("Prinodor->CallComponentInterceptor", String.format("Caller(%s) call component(%s) action(%s) response:(%s)", callerPackageName, componentName, actionName, response));
        callback.onReceive(response);
    }
}
