// Stands in for the vendor's com.oplus.os.OplusUsbEnvironment: the paths of the phone storage, the
// SD card and USB (OTG) drives. They are read from the host: the phone storage is
// Environment.getExternalStorageDirectory(); of the removable volumes StorageManager reports, one on
// an MMC disk (block major 179, id "public:179,N") is the SD card and the others are USB drives.
// A plain phone has no clone-app storage.
package com.oplus.os;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OplusUsbEnvironment {

    public static String getInternalPath(Context context) {
        return getInternalSdDirectory(context).getAbsolutePath();
    }

    public static File getInternalSdDirectory(Context context) {
        return Environment.getExternalStorageDirectory();
    }

    /** The SD card's path, or null when none is in. */
    public static String getExternalPath(Context context) {
        List<String> sd = removablePaths(context, true);
        return sd.isEmpty() ? null : sd.get(0);
    }

    public static List<String> getOtgPath(Context context) {
        return removablePaths(context, false);
    }

    public static String getMultiappSdDirectory() {
        return null;
    }

    private static List<String> removablePaths(Context context, boolean sdCard) {
        List<String> paths = new ArrayList<>();
        StorageManager sm = context.getSystemService(StorageManager.class);
        if (sm == null) {
            return paths;
        }
        for (StorageVolume volume : sm.getStorageVolumes()) {
            String id = volume.getId();
            boolean onMmc = id != null && id.startsWith("public:179,");
            if (volume.isRemovable() && onMmc == sdCard && volume.getDirectory() != null) {
                paths.add(volume.getDirectory().getAbsolutePath());
            }
        }
        return paths;
    }
}
