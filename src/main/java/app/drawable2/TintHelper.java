/*
 * Wraps a drawable for compat tinting, mutates the wrapper so the tint stays on this copy, and
 * applies the tint list.
 */
package app.drawable2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class TintHelper {
    public static Drawable applyTint(Drawable drawable, ColorStateList tint) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable.mutate(), tint);
        return wrappedDrawable;
    }
}
