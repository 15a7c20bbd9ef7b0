// Stand-in for the vendor identifier SDK behind app/util2/IdentifierManager (no registry serves
// it), answering as a device without the vendor identifier service: init keeps the app context,
// clear drops it, and no identifier provider is registered.
package identifier;

import android.content.Context;

public final class IdentifierSdk {
    private static Context appContext;

    private IdentifierSdk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void clear(Context context) {
        appContext = null;
    }
}
