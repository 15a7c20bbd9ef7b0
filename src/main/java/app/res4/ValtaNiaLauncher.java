/*
 * Starts ValtaNiaActivity from a given activity, passing the directory string under the CurrentDir
 * extra.
 */
package app.res4;

import android.app.Activity;
import android.content.Intent;

import com.velvatra.valtania.ui.ValtaNiaActivity;

import action.ActionMethod;

public final class ValtaNiaLauncher {
    static {
        new ValtaNiaLauncher();
    }

    private ValtaNiaLauncher() {
    }

    /**
     * Builds an explicit intent to ValtaNiaActivity; a null current_dir is stored as a null extra.
     */
    @ActionMethod("startValtaNiaActivity")
    public static final void startCompressPreviewActivity(Activity activity, String current_dir) {
        Intent intent = new Intent(activity, ValtaNiaActivity.class);
        intent.putExtra("CurrentDir", current_dir);
        activity.startActivity(intent);
    }
}
