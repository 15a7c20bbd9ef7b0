// Stand-in for the device's reader of app features (flags the system declares for this app). The
// device keeps them in its own store; here each is a Settings.Global value, set to 1 when present.
package feature;

import android.content.ContentResolver;
import android.provider.Settings;

public final class FeatureFlagReader {
    public static boolean hasFeature(ContentResolver resolver, String key) {
        return Settings.Global.getInt(resolver, key, 0) == 1;
    }
}
