// Stand-in for an outside library's adapter helper (its one caller is AppInitializer,
// whose failure log calls it "AdapterHelper"). The tree shows only its start-up call with the base
// context; the stand-in keeps that context's application context for the library's later use.
package e9;

import android.content.Context;

public final class AdapterHelper {
    private static Context appContext;

    private AdapterHelper() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
