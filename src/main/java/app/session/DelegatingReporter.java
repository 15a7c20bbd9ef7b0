/*
 * Forwards session reports to a reporter chosen lazily by platform support, and is exposed as a
 * shared instance. send makes sure a delegate exists, then passes the context and model straight
 * to it.
 */
package app.session;

import android.content.Context;

import app.tracking.PlatformCheck;

import model.ScanModeModel;

public class DelegatingReporter implements SessionReporter {

    public SessionReporter delegate;

    public static DelegatingReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void send(Context context, ScanModeModel scanModeModel) {
        ensureDelegate(context);
        delegate.send(context, scanModeModel);
    }

    // Picks the reporter implementation once, on first use
    public final void ensureDelegate(Context context) {
        // Once set, the delegate is kept for every later send, even if the platform check would
        // now answer differently.
        if (delegate != null) return;
        if (PlatformCheck.isSupported(context)) {
            delegate = new CallbackWrapper();
        } else {
            delegate = new FallbackReporter();
        }
    }

    public static class SingletonHolder {
        public static DelegatingReporter instance = new DelegatingReporter();

        public static DelegatingReporter getInstance() {
            return instance;
        }
    }
}
