// Stands in for the vendor IPC library's entry (package renamed ipc): makes a call for a request.
package ipc;

import com.oplus.epona.Call;
import com.oplus.epona.Request;

public class RemoteCalls {

    public static Call newCall(Request request) {
        return new Call(request);
    }
}
