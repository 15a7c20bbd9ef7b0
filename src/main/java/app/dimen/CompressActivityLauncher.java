/*
 * Opens LannoTraActivity from the given activity. The caller's title goes in the TITLE extra and a
 * fixed value of 32 goes in the CATEGORY_TYPE extra.
 */
package app.dimen;

import android.app.Activity;
import android.content.Intent;

import com.velvatra.lannotra.ui.LannoTraActivity;

import action.ActionMethod;

public final class CompressActivityLauncher {
    @ActionMethod(value = "startLannoTraActivity")
    public static final void startCompressActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, LannoTraActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CATEGORY_TYPE", 32);
        activity.startActivity(intent);
    }
}
