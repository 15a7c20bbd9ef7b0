/*
 * Returns Glide's process-wide singleton for the given context.
 */
package app.image.transform;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {
    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
