/*
 * Sends a request to a component reached through a binder from the remote registry. It wraps the
 * binder as a RemoteComponent and calls it synchronously or asynchronously to match the chain,
 * sending the response to the chain's callback. A RemoteException becomes the default error
 * response, and only a missing remote component lets the request continue down the chain.
 */
package prinodor.interceptor;

import android.os.RemoteException;

import com.oplus.epona.Call;
import com.oplus.epona.Request;

import ipc.ComponentRegistry;
import ipc.Interceptor;
import ipc.RemoteComponent;
import ipc.RemoteResponse;
import ipc.ResponseCallback;
import app.log.Logger;

public class IpcInterceptor implements Interceptor {

    @Override
    public void intercept(Chain chain) {
        Request request = chain.getRequest();
        String componentName = request.getComponentName();
        RemoteComponent remoteComponent = RemoteComponent.Stub.asInterface(ComponentRegistry.getRemoteRegistry().findRemoteBinder(componentName));
        if (remoteComponent != null) {
            Call.Callback callback = chain.getCallback();
            try {
                if (chain.isAsync()) {
                    // The stub relays the remote response straight to the chain's callback, with
                    // no logging on this path.
                    remoteComponent.asyncCall(request, new ResponseCallback.Stub() {

                        @Override
                        public void onReceive(RemoteResponse response) {

                            callback.onReceive(response);
                        }

                    });
                } else {
                    callback.onReceive(remoteComponent.call(request));
                }
                // Returning here keeps a handled request from also reaching chain.proceed below.
                return;
            } catch (RemoteException e) {
                Logger.error("Prinodor->IPCInterceptor", String.format("fail to call %s#%s and exception is %s", componentName, request.getActionName(), e.toString()));
                // On failure the caller still gets a response, and the request does not go on to
                // the rest of the chain.
                callback.onReceive(RemoteResponse.defaultErrorResponse());
                return;
            }
        }
        // No remote component available; pass the request down the chain.
        chain.proceed();
    }
}
