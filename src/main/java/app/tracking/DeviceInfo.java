/*
 * Returns whatever ScrollHelper.getIdentifier yields for the given context.
 */
package app.tracking;

import android.content.Context;

import helpers.ScrollHelper;

public class DeviceInfo {

    public static String getDeviceIdentifier(Context context) {
        return ScrollHelper.getIdentifier(context);
    }
}
