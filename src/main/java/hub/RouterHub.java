package hub;

import android.content.Context;
import android.content.res.Configuration;

import app.resources3.ContextRequest;

/**
 * Stitch hub: takes the application context at startup and the application's lifecycle events
 * (through StitchBridgeKt). No component in the tree listens for those events, so they stop here.
 */
public final class RouterHub {
    public static final RouterHub instance = new RouterHub();

    public Context context;

    public final void submit(ContextRequest request, int priority, String... tags) {
        this.context = request.getContext();
    }

    public final void resume() {
    }

    public final void pause() {
    }

    public final void stop() {
    }

    public final void applyConfiguration(Configuration newConfig) {
    }

    public final void setMode(int mode) {
    }
}
