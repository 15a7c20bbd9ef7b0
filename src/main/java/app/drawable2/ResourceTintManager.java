/*
 * Loads drawables for one Context and wraps them with a tint list when one is stored for the
 * resource id. getInstance keeps one manager per Context in a WeakHashMap, and each manager refers
 * to its Context only through a WeakReference. loadDrawable mutates each drawable before tinting
 * it. Without a tint list it consults tintDrawableForId, and failIfNotKnown decides whether an
 * untinted result is returned or dropped.
 */
package app.drawable2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ResourceTintManager {
    public static final WeakHashMap<Context, ResourceTintManager> INSTANCES = new WeakHashMap<>();
    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache(6);
    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;
    public final WeakReference<Context> contextRef;
    public SparseArray<ColorStateList> tintLists;

    public ResourceTintManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static ResourceTintManager getInstance(Context context) {
        ResourceTintManager instance = INSTANCES.get(context);
        if (instance == null) {
            instance = new ResourceTintManager(context);
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public Drawable getDrawable(int resId) {
        return loadDrawable(resId, false);
    }

    public Drawable loadDrawable(int resId, boolean failIfNotKnown) {
        Context context = this.contextRef.get();
        // Once the Context has been collected, every load returns null.
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                drawable = drawable.mutate();
            }
            ColorStateList tintList = getTintList(resId);
            if (tintList != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, tintList);
                PorterDuff.Mode tintMode = getTintMode(resId);
                if (tintMode != null) {
                    DrawableCompat.setTintMode(wrappedDrawable, tintMode);
                    return wrappedDrawable;
                }
                return wrappedDrawable;
            } else if (!tintDrawableForId(resId, drawable) && failIfNotKnown) {
                return null;
            } else {
                return drawable;
            }
        }
        return drawable;
    }

    public final boolean tintDrawableForId(int resId, Drawable drawable) {
        Context context = this.contextRef.get();
        return false;
    }

    public final PorterDuff.Mode getTintMode(int resId) {
        return null;
    }

    /**
     * Looks the id up in tintLists; the result is null when the Context is gone or tintLists has
     * not been created.
     */
    public final ColorStateList getTintList(int resId) {
        Context context = this.contextRef.get();
        if (context == null) {
            return null;
        }
        ColorStateList value = this.tintLists != null ? this.tintLists.get(resId) : null;
        if (value != null) {
            if (this.tintLists == null) {
                this.tintLists = new SparseArray<>();
            }
            this.tintLists.append(resId, value);
        }
        return value;
    }

    /**
     * LruCache counts each entry as one by default, so the argument is the entry limit;
     * COLOR_FILTER_CACHE keeps 6.
     */
    public static class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {
        public ColorFilterCache(int i) {
            super(i);
        }
    }
}
