/*
 * Decodes an image file into a mutable Bitmap, creating default options when none are given and
 * returning null if decoding throws.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static Bitmap decodeBitmap(String filePath, BitmapFactory.Options opts) {
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }
        try {
            enableMutable(opts);
            return BitmapFactory.decodeFile(filePath, opts);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Changes the caller's options object in place, so options passed to decodeBitmap stay mutable
     * afterwards.
     */
    public static void enableMutable(BitmapFactory.Options opts) {
        opts.inMutable = true;
    }
}
