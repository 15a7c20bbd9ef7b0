package helpers;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifier for tracking: the secure ANDROID_ID, or null when the device has none.
 */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    public static String getIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
