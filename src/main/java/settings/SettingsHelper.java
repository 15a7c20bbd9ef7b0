package settings;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads a module's switch from the system settings, stored under "module.key"; 0 when unset.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static int getInt(Context context, String module, String key) {
        return Settings.Global.getInt(context.getContentResolver(), module + "." + key, 0);
    }
}
