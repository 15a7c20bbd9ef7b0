/*
 * Scrolls the host while the pointer sits in a band at its top or bottom edge, the band being
 * threshold times the host height. updateLocation stores the latest point, keeps the first one as
 * origin, and posts the scroll runnable. runScroll measures how far the point reaches into a band
 * and waits until the pointer has moved far enough from the origin. It then scrolls by 1 to 6
 * pixels and reposts itself, so scrolling goes on until the point leaves the bands or cancelScroll
 * or stop removes the runnable. stop also clears origin, last location and the scrolling flag.
 */
package app.selection;

import android.graphics.Point;

import app.selection4.SelectionTracker.LayoutType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

public final class ViewAutoScroller extends AutoScroller {

    public final ScrollHost host;
    public Point origin;
    public Point lastLocation;
    public final Runnable scrollRunnable;
    /**
     * Once set, the motion threshold check is skipped until stop resets it, so scrolling does not
     * pause when the pointer settles.
     */
    public boolean isScrolling;

    public ViewAutoScroller(ScrollHost mHost, LayoutType layoutType, float threshold) {
        super(layoutType, threshold);
        Intrinsics.checkNotNullParameter(mHost, "mHost");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        host = mHost;
        scrollRunnable = () -> {
            runScroll();
        };
    }

    @Override
    public void stop() {
        host.removeScrollCallback(scrollRunnable);
        origin = null;
        lastLocation = null;
        isScrolling = false;
    }

    @Override
    public void updateLocation(Point location) {
        Intrinsics.checkNotNullParameter(location, "location");
        lastLocation = location;
        if (null == origin) {
            origin = location;
            Logger.INSTANCE.info("ViewAutoScroller", Intrinsics.stringPlus("Origin @ ", location));
        }

        Logger.INSTANCE.info("ViewAutoScroller", Intrinsics.stringPlus("Current location @ ", lastLocation));
        host.postScrollCallback(scrollRunnable);
    }

    @Override
    public void cancelScroll() {
        host.removeScrollCallback(scrollRunnable);
    }


    public final boolean isPastMotionThreshold(Point local) {
        if (null == origin) {
            return false;
        }
        int initialYDelta, yDelta;
        // The threshold is height times t times 2t; with height 1000 and t 0.1 that is 1000 * 0.1
        // * 0.2, about 20 pixels of vertical travel from the origin.
        int motionThreshold = (int) ((float) this.host.getHeight() * this.getThreshold() * (this.getThreshold() * 2));
        initialYDelta = Math.abs(origin.y - local.y);
        yDelta = motionThreshold;
        return initialYDelta >= yDelta;
    }


    /**
     * Speed grows with the square of how deep the pointer is in the band, capped at 6 pixels. With
     * a 100 pixel band, -50 gives (-1) * 6 * 0.25 = -1.5, truncated to -1, and -100 gives -6. A
     * zero result becomes the bare direction, so any non-zero input moves at least one pixel.
     */
    public final int computeScrollDistance(int pixelsPastView) {
        int topBottomThreshold = (int) (host.getHeight() * getThreshold());
        int direction = (int) Math.signum(pixelsPastView);
        // A zero band would divide by zero, so only the sign is returned.
        if (topBottomThreshold == 0) {
            Logger.INSTANCE.warn("ViewAutoScroller", "computeScrollDistance topBottomThreshold ZERO");
            return direction;
        }
        int scrollDistance = (int) (direction * 6 * this.square(Math.min(1.0F, (float) Math.abs(pixelsPastView) / (float) topBottomThreshold)));
        if (scrollDistance == 0) {
            scrollDistance = direction;
        }

        return scrollDistance;
    }

    public final void runScroll() {
        if (null == lastLocation) {
            return;
        }
        Logger.INSTANCE.info("ViewAutoScroller", Intrinsics.stringPlus("runScroll in background using event location @ ", lastLocation));
        int topBottomThreshold = (int) (host.getHeight() * getThreshold());
        int pixelsPastView = 0;
        // A point in the top band gives a negative value and one in the bottom band a positive
        // one. With top 0, bottom 1000 and a band of 100, y 40 gives -60 and y 950 gives 950 -
        // 1000 + 100 = 50.
        if (lastLocation.y <= host.getTop() + topBottomThreshold) {
            pixelsPastView = lastLocation.y - (host.getTop() + topBottomThreshold);
        } else if (lastLocation.y >= host.getBottom() - topBottomThreshold) {
            pixelsPastView = lastLocation.y - host.getBottom() + topBottomThreshold;
        }
        Logger.INSTANCE.info("ViewAutoScroller", Intrinsics.stringPlus("runScroll in pixelsPastView @ ", pixelsPastView));
        if (pixelsPastView == 0) {
            return;
        }
        // The origin check applies only before the first scroll of a drag.
        if (!isScrolling && !isPastMotionThreshold(lastLocation)) {
            Logger.INSTANCE.info("ViewAutoScroller", "runScroll Ignoring event below motion threshold.");
            return;
        }
        this.isScrolling = true;
        // Positive values are capped at the band height; negative values are always at or below it
        // and pass unchanged.
        int primaryDelta = pixelsPastView <= topBottomThreshold ? pixelsPastView : topBottomThreshold;
        int numPixels = computeScrollDistance(primaryDelta);
        Logger.INSTANCE.info("ViewAutoScroller", Intrinsics.stringPlus("runScroll numPixels ", numPixels));
        host.scrollBy(numPixels);
        // Removing before posting leaves a single pending copy, so the loop keeps going without
        // piling up runnables.
        host.removeScrollCallback(this.scrollRunnable);
        host.postScrollCallback(this.scrollRunnable);
    }

    public final float square(float n) {
        return (float) Math.pow((double) n, 2.0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
