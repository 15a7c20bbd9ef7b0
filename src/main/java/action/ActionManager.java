/*
 * Routes action requests to a single ActionNotifier chosen on first use. If BuildFlavor reports
 * Quarilor support, that is the Quarilor manager; otherwise it is the default action manager.
 * Every static helper and getter goes through getController, which reads controllerLazy, so the
 * choice is made once per process. actionLazy and messageLazy each read the controller's action or
 * message once and keep that string. Later changes in the controller are therefore not seen
 * through getAction or getMessage.
 */
package action;

import app.defaultaction.DefaultActionManager;
import app.quarilor.QuarilorManager;
import app.util2.BuildFlavor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionManager {

    public static final ActionManager INSTANCE = new ActionManager();
    /**
     * Filled from the controller on the first getAction call; later calls return this cached
     * string, even if the controller has moved on.
     */
    public static final Lazy actionLazy = LazyKt.lazy(ActionLazyInit.INSTANCE);
    public static final Lazy messageLazy = LazyKt.lazy(MessageLazyInit.INSTANCE);
    public static final Lazy controllerLazy = LazyKt.lazy(ControllerLazyInit.INSTANCE);

    public static final ActionNotifier controllerOf(ActionManager actionManager) {
        return actionManager.getController();
    }

    public static final void reset() {
        INSTANCE.getController().reset();
    }

    /**
     * Bit 2 of mask replaces expired with 300000, and marker is ignored. For example, mask 2 with
     * expired 10 sends 300000, while mask 0 sends 10 unchanged.
     */
    public static void sendActionWithDefaults(String action, int expired, int mask, Object marker) {
        if ((mask & 2) != 0) {
            expired = 300000;
        }
        sendAction(action, expired);
    }

    public static final void sendAction(String action, int expired) {
        INSTANCE.getController().sendAction(action, expired);
    }

    public static final class ActionLazyInit extends Lambda<String> implements Function0<String> {
        public static final ActionLazyInit INSTANCE = new ActionLazyInit();

        public ActionLazyInit() {
            super(0);
        }

        @Override
        // kotlin.jvm.functions.Function0
        public final String invoke() {
            return controllerOf(ActionManager.INSTANCE).getAction();
        }
    }

    public static final class MessageLazyInit extends Lambda<String> implements Function0<String> {
        public static final MessageLazyInit INSTANCE = new MessageLazyInit();

        public MessageLazyInit() {
            super(0);
        }

        @Override
        // kotlin.jvm.functions.Function0
        public final String invoke() {
            return controllerOf(ActionManager.INSTANCE).getMessage();
        }
    }

    public static final class ControllerLazyInit extends Lambda<ActionNotifier> implements Function0<ActionNotifier> {
        public static final ControllerLazyInit INSTANCE = new ControllerLazyInit();

        public ControllerLazyInit() {
            super(0);
        }

        @Override
        // kotlin.jvm.functions.Function0
        public final ActionNotifier invoke() {
            // Evaluated only once through controllerLazy, so the flavor check decides the
            // controller for the life of the process.
            return BuildFlavor.isQuarilorSupported() ? QuarilorManager.COMPANION.getInstance() : DefaultActionManager.Companion.getInstance();
        }
    }

    public final String getAction() {
        return (String) actionLazy.getValue();
    }

    public final ActionNotifier getController() {
        return (ActionNotifier) controllerLazy.getValue();
    }

    public final String getMessage() {
        return (String) messageLazy.getValue();
    }

}
