// Stands in for the vendor's com.oplus.epona.Call: one request sent to another process's
// component. A plain phone publishes no such components, so no call is answered.
package com.oplus.epona;

import ipc.RemoteResponse;

public class Call {
    public Call(Request request) {
    }

    public RemoteResponse execute() {
        return RemoteResponse.notFound();
    }

    /** Takes the response of an asynchronous call. */
    public interface Callback {
        void onReceive(RemoteResponse response);
    }
}
