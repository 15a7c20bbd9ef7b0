// Stands in for the vendor IPC library's response (package renamed ipc): success and the result
// bundle.
package ipc;

import android.os.Bundle;

public class RemoteResponse {
    private final boolean successful;
    private final Bundle bundle;

    private RemoteResponse(boolean successful, Bundle bundle) {
        this.successful = successful;
        this.bundle = bundle;
    }

    /** The answer when no component takes the call. */
    public static RemoteResponse notFound() {
        return new RemoteResponse(false, new Bundle());
    }

    /** The answer when the call failed on its way, e.g. a dead binder. */
    public static RemoteResponse defaultErrorResponse() {
        return new RemoteResponse(false, new Bundle());
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Throws nothing: a call no component answered carries no exception of the callee. */
    public <T extends Throwable> void checkThrowable(Class<T> type) throws T {
    }
}
