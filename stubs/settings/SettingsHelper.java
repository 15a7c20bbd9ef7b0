// Stand-in for the cloud-disk SDK's settings reader, which asks the device for a module's switch
// (for example module "cloud_disk", key "key_module_support"). Here each switch is the integer in
// Settings.Global under "<module>.<key>", 0 when unset.
package settings;

import android.content.Context;
import android.provider.Settings;

public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static int getInt(Context context, String module, String key) {
        return Settings.Global.getInt(context.getContentResolver(), module + "." + key, 0);
    }
}
