package app.selection;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selection4.SelectionTracker;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each location update posts scrollRunnable on the host. A run scrolls by one child height once
 * the pointer is in the top or bottom margin and has moved far enough from its origin.
 */
public final class ListAutoScroller extends AutoScroller
{
    public final ScrollHost host;

    // The origin location of the pointer when its motion triggered autoscroll.
    @Nullable
    public Point origin;

    // The current pointer location.
    @Nullable
    public Point currentLocation;

    // Tracks whether a scroll has been performed since the last stop.
    public boolean hasStartedScroll;

    public final Runnable scrollRunnable;

    public ListAutoScroller(
            @NonNull ScrollHost host, @NonNull SelectionTracker.LayoutType layoutType, float scrollThreshold)
    {
        super(layoutType, scrollThreshold);

        Intrinsics.checkNotNullParameter(host, "mHost");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");

        this.host = host;
        // The same Runnable instance is kept so that removeScrollCallback can cancel what
        // postScrollCallback queued.
        scrollRunnable = () -> runScroll();
    }

    @Override
    public void stop()
    {
        // Clearing origin makes the next updateLocation record a new origin. Resetting
        // hasStartedScroll makes the motion threshold apply again.
        host.removeScrollCallback(scrollRunnable);
        origin = null;
        currentLocation = null;
        hasStartedScroll = false;
    }

    @Override
    public void updateLocation(@NonNull Point location)
    {
        Intrinsics.checkNotNullParameter(location, "location");

        currentLocation = location;

        // The origin is set only by the first update after construction or stop(), and is kept
        // until stop().
        if (origin == null)
        {
            origin = location;

            Logger.INSTANCE.e("ViewAutoScroller", Intrinsics.stringPlus("Origin @ ", location));
        }

        Logger.INSTANCE.e("ViewAutoScroller", Intrinsics.stringPlus("Current location @ ", currentLocation));

        // kick off a scroll behavior in the background
        host.postScrollCallback(scrollRunnable);
    }

    @Override
    public void cancelScroll()
    {
        host.removeScrollCallback(scrollRunnable);
    }

    /**
     * Returns true if the pointer has moved vertically from its origin by at least
     * the motion threshold.
     */
    public final boolean isBeyondThreshold(@NonNull Point point)
    {
        Integer originY = origin == null ? null :origin.y;

        if (originY == null)
        {
            return false;
        }

        // The threshold is height * t * 2t, for example height 1000 and t 0.125 gives 1000 * 0.125
        // * 0.25 = 31 pixels. Before origin is set this returns false.
        int threshold = (int) (host.getHeight() * getThreshold() * (getThreshold() * 2));
        return Math.abs(originY - point.y) >= threshold;
    }

    /**
     * Figures out the number of pixels one ought to scroll given how many pixels past the view
     * port the event is positioned.
     */
    public final int computeScrollAmount(
            int pixelsPastView,
            @NonNull Point point)
    {
        // Only the sign of pixelsPastView is used, so each run scrolls exactly one child height
        // however far past the margin the pointer is.
        int direction = (int) Math.signum(pixelsPastView);
        int numPixels = host.getChildHeight(point) * direction;

        return numPixels;
    }

    public final void runScroll()
    {
        if (currentLocation == null)
            return; // nothing to do.

        Logger.INSTANCE.e("ViewAutoScroller", Intrinsics.stringPlus("runScroll in background using event location @ ", currentLocation));

        // Compute the number of pixels the pointer's location is
        // past the active margin
        int pixelsPastView = 0;
        // The margin is height * t, for example 1000 * 0.125 = 125. With eventY 100 this gives -25
        // (scroll up), and with eventY 900 it gives 900 - 1000 + 125 = 25 (scroll down).
        int threshold = (int) (host.getHeight() * getThreshold());
        int eventY = currentLocation.y;

        if (eventY <= threshold)
            pixelsPastView = eventY - threshold;
        else if (eventY >= host.getHeight() - threshold)
        {
            pixelsPastView = currentLocation.y - host.getHeight() + threshold;
        }

        Logger.INSTANCE.e("ViewAutoScroller", "runScroll in pixelsPastView pixelsPastView="+pixelsPastView + ", eventY=" + currentLocation.y);

        // Zero means the pointer is in the middle band, or exactly on the top margin edge, so
        // nothing scrolls.
        if (pixelsPastView == 0)
            return;

        if (!hasStartedScroll && !isBeyondThreshold(currentLocation))
        {
            // We're still within the static threshold; ignore the event.
            Logger.INSTANCE.e("ViewAutoScroller", "runScroll Ignoring event below motion threshold.");
            return;
        }

        // Once set, later runs skip the motion threshold check until stop() resets it.
        hasStartedScroll = true;

        int numPixels = computeScrollAmount(pixelsPastView, currentLocation);

        Logger.INSTANCE.e("ViewAutoScroller", Intrinsics.stringPlus("runScroll numPixels ", numPixels));
        host.scrollBy(numPixels);
    }
}
