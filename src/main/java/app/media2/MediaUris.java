/*
 * Holds the external MediaStore content URIs and two values that switch on whether the device runs
 * Android Q or later.
 */
package app.media2;

import android.net.Uri;
import android.provider.MediaStore;

import app.util2.BuildFlavor;

import java.io.File;

public class MediaUris {

    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri FILE_URI = MediaStore.Files.getContentUri("external");

    public static final int FILE_QUERY_CODE = BuildFlavor.isAndroidQOrLater() ? 6 : 10003;

    public static boolean fileExists(String path) {
        // On Q or later this is true without touching the file system; earlier it checks
        // File.exists.
        return BuildFlavor.isAndroidQOrLater() || new File(path).exists();
    }
    
}
