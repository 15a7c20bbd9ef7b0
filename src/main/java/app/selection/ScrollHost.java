/*
 * Abstract scroll surface for auto-scrolling: vertical bounds, a per-step scroll, frame-callback
 * scheduling and a typical child height. The static Companion factory, built once when the class
 * loads, wraps a RecyclerView in a RecyclerViewScrollHost.
 */
package app.selection;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScrollHost {
    
    
    @NotNull
    public static final ScrollHost.Factory Companion;
    
    
    public abstract int getTop();
    
    
    public abstract int getHeight();
    
    
    public abstract int getBottom();
    
    public abstract void scrollBy(int value);
    
    public abstract void postScrollCallback(@NotNull Runnable r);
    
    public abstract void removeScrollCallback(@NotNull Runnable r);
    
    /**
     * RecyclerViewScrollHost returns -1 here when it cannot measure any child; the point, if
     * given, helps it find one.
     */
    public abstract int getChildHeight(@Nullable Point point);
    
    static {
        Companion = new ScrollHost.Factory();
    }
    
    public static final class Factory {
        @NotNull
        public final ScrollHost create(@NotNull RecyclerView recyclerView) {
            // Every scroller created here is a RecyclerViewScrollHost for the given list.
            return new RecyclerViewScrollHost(recyclerView);
        }
        
        public Factory() {
        }

        /**
         * Marker overload that only delegates; the marker itself is ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
