/*
 * Routes gesture callbacks and the down, up and cancel dispatch hooks to a listener that
 * ToolTypeDelegateMap picks for each event, registered per tool type through addDelegate. When no
 * delegate is found, each boolean callback returns false and each void callback does nothing.
 * Scroll and fling are routed by the second event, the current pointer, rather than by the event
 * that began the gesture.
 */
package app.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * onContextClick is not overridden, so context clicks are never routed and fall back to the
 * platform default.
 */
public final class GestureRouter extends DelegatingGestureListener {

    /**
     * Holds one listener per tool type; the map is built with a plain DelegatingGestureListener
     * whose dispatch hooks all return false.
     */
    public final ToolTypeDelegateMap<DelegatingGestureListener> delegates;

    static {
        new Companion(null);
    }

    public GestureRouter() {
        // The plain listener handed to the map comes with no behaviour of its own, so tool types
        // without a registered delegate get no-op answers from it.
        delegates = new ToolTypeDelegateMap<>(new DelegatingGestureListener());
    }

    public boolean dispatchDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        DelegatingGestureListener delegate = delegates.delegateFor(e);
        // A missing delegate reads as not handled.
        return delegate == null ? false : delegate.dispatchDown(e);
    }

    public boolean dispatchUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        DelegatingGestureListener delegate = delegates.delegateFor(e);
        return delegate == null ? false : delegate.dispatchUp(e);
    }

    public boolean dispatchCancel(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        DelegatingGestureListener delegate = delegates.delegateFor(e);
        return delegate == null ? false : delegate.dispatchCancel(e);
    }

    /**
     * Stores the delegate in the map slot for the given tool type; call it before events arrive
     * for that tool.
     */
    public final void addDelegate(int toolType, DelegatingGestureListener delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        delegates.setSlot(toolType, delegate);
    }

    public boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        return delegate != null ? delegate.onDoubleTap(e) : false;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        return delegate != null ? delegate.onDoubleTapEvent(e) : false;
    }

    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        return delegate != null ? delegate.onDown(e) : false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Routed by e2, the current event, so a tool change during the gesture follows the latest
        // pointer.
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e2);
        return delegate == null ? false : delegate.onFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        // Void callbacks have no result to fall back on, so a missing delegate means the call is
        // dropped.
        if (delegate != null) {
            delegate.onLongPress(e);
        }

    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Like onFling, this looks up the delegate from e2, not the starting event.
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e2);
        return delegate == null ? false : delegate.onScroll(e1, e2, distanceX, distanceY);
    }

    public void onShowPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        if (delegate != null) {
            delegate.onShowPress(e);
        }

    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = this.delegates.delegateFor(e);
        return delegate != null ? delegate.onSingleTapConfirmed(e) : false;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector.SimpleOnGestureListener delegate = delegates.delegateFor(e);
        return delegate == null ? false : delegate.onSingleTapUp(e);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
