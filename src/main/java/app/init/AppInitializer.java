package app.init;

import android.content.Context;

public class AppInitializer {
    /**
     * prepareContext runs before e9.c_2.n, so any setup added to it is in place before that call.
     */
    public static void initialize(Context context) {
        prepareContext(context);
        e9.c_2.n(context);
    }

    /**
     * Does nothing; initialize still calls it first.
     */
    public static void prepareContext(Context context) {
    }
}
