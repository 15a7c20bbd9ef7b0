package app.resources3;

import android.content.Context;

/**
 * Hands the application context to the stitch hub at startup.
 */
public final class ContextRequest {
    public final Context context;

    public ContextRequest(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }
}
