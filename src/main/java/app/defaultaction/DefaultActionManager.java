/*
 * A do-nothing ActionNotifier: reset and sendAction write one debug log line each and change no
 * state, while the two getters return fixed strings. The Companion hands out the single instance
 * created when the class loads.
 */
package app.defaultaction;

import action.ActionNotifier;
import app.util2.FileLogger;

/**
 * Used where the system performance-scene service is absent: it only logs the scene it would set.
 */
public final class DefaultActionManager implements ActionNotifier {
    public static final Companion Companion = new Companion();
    private static final DefaultActionManager instance = new DefaultActionManager();

    @Override
    public void reset() {
        FileLogger.debugWithTag("DefaultActionManager", "reset");
    }

    @Override
    public void sendAction(String outerAction, int expired) {
        FileLogger.debugWithTag("DefaultActionManager", "sendAction " + outerAction + ", expired " + expired);
    }

    @Override
    public String getAction() {
        // This value is fixed and does not depend on any earlier sendAction call.
        return "FILE_COPY_CUT";
    }

    @Override
    public String getMessage() {
        return "FILE_ZIP_UNZIP";
    }

    public static final class Companion {
        public final DefaultActionManager getInstance() {
            return instance;
        }
    }
}
