/*
 * Holds one process-wide list of checked gallery files in a static field and broadcasts a gallery
 * data change with fixed extras.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.media2.CheckedFile;
import com.velvatra.common.utils.CommonUtils;

public class SafeGalleryUtils {
    public static ArrayList<CheckedFile> galleryItems;

    public static void clearGalleryItems() {
        // Clearing empties the shared list in place, so any holder of the reference from
        // getGalleryItems sees it empty too.
        ArrayList<CheckedFile> arrayList = galleryItems;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    public static ArrayList<CheckedFile> getGalleryItems() {
        return galleryItems;
    }

    public static void notifyGalleryDb(Context context) {
        FileLogger.infoWithTag("SafeUtils", "notifySyncGalleryDB");
        if (context != null) {
            Intent intent = new Intent();
            // From SDK 29, the broadcast uses the first package and action. Below that, the
            // package is set only when CommonUtils.isAtLeastApi27() is true. A null context skips
            // sending after the log line.
            if (StorageFeature.getSdkInt() >= 29) {
                intent.setPackage("com.coloros.gallery3d");
                intent.setAction("coloros.intent.action.gallery3d.ALBUM_DATA_CHANGED");
            } else {
                if (CommonUtils.isAtLeastApi27()) {
                    intent.setPackage("com.coloros.cloud");
                }
                intent.setAction("com.coloros.cloud.action.ALBUM_DATA_CHANGED");
            }
            intent.putExtra("DATA", "ALL");
            intent.putExtra("TYPE", "sync_type_start_file_safe");
            context.sendBroadcast(intent);
        }
    }

    public static void setGalleryItems(ArrayList<CheckedFile> items) {
        galleryItems = items;
    }
}
