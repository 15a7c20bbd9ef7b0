/*
 * Callbacks receiving a loaded bitmap or a failure message per key.
 */
package app.thumbnail;

import android.graphics.Bitmap;

public interface ThumbnailListener {
    void onLoaded(String key, Bitmap bitmap);

    void onLoadFailed(String key, String message);
}
