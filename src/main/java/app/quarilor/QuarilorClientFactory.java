/*
 * Initializer behind QuarilorManager.clientHolder: it asks OsenseResClient for a client keyed by
 * QuarilorManager's class. It runs on first access through that Lazy.
 */
package app.quarilor;

import android.content.res.Resources;

import app.util2.FileLogger;

import com.oplus.osense.OsenseResClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuarilorClientFactory extends Lambda<OsenseResClient> implements Function0<OsenseResClient> {
    /**
     * Holds no state, so this one instance serves as the initializer.
     */
    public static final QuarilorClientFactory INSTANCE = new QuarilorClientFactory();

    public QuarilorClientFactory() {
        super(0);
    }

    /**
     * Runs once through QuarilorManager.clientHolder. A Resources.NotFoundException is logged and
     * gives null, so every caller must null-check the client.
     */
    @Override
    public final OsenseResClient invoke() {
        OsenseResClient client = null;
        try {
            client = OsenseResClient.get(QuarilorManager.class);
        } catch (Resources.NotFoundException e) {
            FileLogger.warnWithTag("QuarilorManager", Intrinsics.stringPlus("quarilorManager INIT error: ", e));
        }
        return client;
    }
}
