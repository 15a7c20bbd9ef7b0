package app.init;

import android.content.Context;

public class AppInitializer {
    /**
     * prepareContext runs before e9.AdapterHelper.init, so any setup added to it is in place before that call.
     */
    public static void initialize(Context context) {
        prepareContext(context);
        e9.AdapterHelper.init(context);
    }

    /**
     * Does nothing; initialize still calls it first.
     */
    public static void prepareContext(Context context) {
    }
}
