/*
 * Defines the scrolling contract used while a pointer drags over a list: callers feed pointer
 * positions to updateLocation, drop queued scroll work with cancelScroll, and reset everything
 * with stop. The companion's create chooses the concrete scroller from the layout type and passes
 * the host and threshold through unchanged.
 */
package app.selection;

import android.graphics.Point;

import app.selection4.SelectionTracker.LayoutType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for pointer-driven scrolling. create gives GRID layouts a ViewAutoScroller and every other
 * layout type a ListAutoScroller.
 */
public abstract class AutoScroller {

    public static final Companion Companion = new Companion(null);

    /**
     * Multiplied by the host height in ViewAutoScroller to size its edge bands and its motion
     * threshold.
     */
    public final float threshold;

    /**
     * The layout type is only null-checked here; this class does not keep it.
     */
    public AutoScroller(LayoutType mLayoutType, float threshold) {
        Intrinsics.checkNotNullParameter(mLayoutType, "mLayoutType");
        this.threshold = threshold;
    }

    public final float getThreshold() {
        return threshold;
    }

    public abstract void updateLocation(Point location);

    public abstract void stop();

    public abstract void cancelScroll();

    public static final class Companion {

        public final AutoScroller create(ScrollHost host, LayoutType layoutType, float threshold) {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(layoutType, "layoutType");
            return layoutType == LayoutType.GRID ? new ViewAutoScroller(host, layoutType, threshold) : new ListAutoScroller(host, layoutType, threshold);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
