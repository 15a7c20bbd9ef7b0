// Stands in for the vendor IPC library's component (package renamed ipc): answers the requests
// sent to one component name in this process.
package ipc;

import com.oplus.epona.Call;
import com.oplus.epona.Request;

public interface ComponentHandler {
    RemoteResponse call(Request request);

    void callAsync(Request request, Call.Callback callback);
}
