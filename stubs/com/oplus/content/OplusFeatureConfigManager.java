// Stands in for the vendor's com.oplus.content.OplusFeatureConfigManager, the device's feature
// list. Here the list is the host's: the system features its PackageManager declares.
package com.oplus.content;

import android.app.AppGlobals;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return AppGlobals.getInitialApplication().getPackageManager().hasSystemFeature(name);
    }
}
