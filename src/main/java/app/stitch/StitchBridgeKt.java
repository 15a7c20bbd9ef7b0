/*
 * Static entry points that forward lifecycle, configuration and mode calls to the shared
 * RouterHub.instance, one call each, so callers need no hub reference. Call order is left to the
 * caller.
 */
package app.stitch;

import android.content.res.Configuration;

import hub.RouterHub;

/**
 * 转发到 RouterHub 的静态桥接函数。
 */
public final class StitchBridgeKt {
    static {
        new StitchBridgeKt();
    }

    public static final void resume() {
        RouterHub.instance.resume();
    }

    public static final void applyConfiguration(Configuration newConfig) {
        RouterHub.instance.applyConfiguration(newConfig);
    }

    public static final void pause() {
        RouterHub.instance.pause();
    }

    public static final void stop() {
        RouterHub.instance.stop();
    }

    public static final void setMode(int mode) {
        RouterHub.instance.setMode(mode);
    }
}
