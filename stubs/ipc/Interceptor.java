// Stands in for the vendor IPC library's interceptor (package renamed ipc): one link of the chain a
// request passes until a link answers it.
package ipc;

import com.oplus.epona.Call;
import com.oplus.epona.Request;

public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        Request getRequest();

        Call.Callback getCallback();

        boolean isAsync();

        /** Hands the request to the next link. */
        void proceed();
    }
}
