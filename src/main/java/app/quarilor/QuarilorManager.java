/*
 * Requests and clears a storage scene action through a lazily built OsenseResClient. sendAction
 * registers the scene and stores the returned id in lastSceneId. reset clears that id with the
 * client and sets it back to -1. Both the client and the manager are created on first use through
 * Lazy holders. A null client makes sendAction record -1 and makes the release a no-op.
 */
package app.quarilor;

import action.ActionNotifier;
import android.content.res.Resources;

import app.util2.FileLogger;

import com.oplus.osense.OsenseResClient;
import com.oplus.osense.info.OsenseSaRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one storage scene action in the quarilor service. lastSceneId is -1 while none is
 * tracked.
 */
public final class QuarilorManager implements ActionNotifier {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Singleton support.
     */
    public static final Lazy<QuarilorManager> instanceHolder = LazyKt.lazy(QuarilorManagerFactory.INSTANCE);

    /**
     * the current class scene id.
     */
    public long lastSceneId = -1;

    /**
     * the quarilor client instance.
     */
    public final Lazy clientHolder = LazyKt.lazy(QuarilorClientFactory.INSTANCE);

    @Override
    public String getAction() {
        return "QUARILOR_ACTION_FILE_COPY_CUT";
    }

    @Override
    public String getMessage() {
        return "QUARILOR_ACTION_FILE_ZIP_UNZIP";
    }

    public QuarilorManager() {
    }

    public QuarilorManager(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns the Lazy holder, not the manager; Companion.getInstance unwraps it.
     */
    public static final Lazy getInstance() {
        return instanceHolder;
    }

    @Override
    public void reset() {
        // Releases before resetting, so the client clears the id that was active;
        // releaseSceneAction ignores -1.
        releaseSceneAction(lastSceneId);
        lastSceneId = -1;
    }

    public final OsenseResClient getClient() {
        return (OsenseResClient) clientHolder.getValue();
    }

    /**
     * real invoke setSceneAction in quarilor.
     */
    @Override
    public void sendAction(String action, int time) {
        Intrinsics.checkNotNullParameter(action, "action");
        FileLogger.debugWithTag("QuarilorManager", "setSceneAction");
        // Stays -1 when the client is null or the call throws one of the caught errors, so a
        // failed request leaves nothing for reset to release.
        long tmpSceneId = -1;

        try {
            OsenseResClient client = getClient();
            tmpSceneId = client != null ? client.quarilorSetSceneAction(new OsenseSaRequest("QUARILOR_SYSTEM_SCENE_STORAGE", action, time)) : -1;
        } catch (Resources.NotFoundException e) {
            FileLogger.warnWithTag("QuarilorManager", Intrinsics.stringPlus("setSceneAction error: ", e));
        } catch (ExceptionInInitializerError e) {
            FileLogger.warnWithTag("QuarilorManager", Intrinsics.stringPlus("setSceneAction error: ", e));
        }
        lastSceneId = tmpSceneId;
    }

    public final void releaseSceneAction(long sceneId) {
        FileLogger.debugWithTag("QuarilorManager", "innerRelase");
        // An id of -1 or below means no scene is held, so the client is not contacted.
        if (sceneId > -1) {
            try {
                OsenseResClient client = getClient();
                if (client != null) {
                    client.quarilorClrSceneAction(sceneId);
                }
            } catch (Resources.NotFoundException e) {
                FileLogger.warnWithTag("QuarilorManager", Intrinsics.stringPlus("innerRelase error: ", e));
            }
        }
    }

    /**
     * Provides the singleton instance of [QuarilorManager].
     */
    public static final class Companion {
        /**
         * Default constructor
         */
        public Companion() {
        }

        /**
         * Returns the singleton instance.
         */
        public final QuarilorManager getInstance() {
            return (QuarilorManager) QuarilorManager.getInstance().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
