/*
 * Feeds touch events to a platform GestureDetector whose callbacks forward to a GestureRouter, and
 * runs a drag-press timer beside it. The timer is a delayed message 1000 on a private handler. It
 * is armed on each down when the tracker allows multiple selection, and re-armed with a shorter
 * delay after a long press. When it fires, dispatchDragPress hands the stored down event to the
 * router's dispatchUp. Moving past the touch slop, scrolling, and up or cancel events all clear
 * the timer. The stored down event and the handler are the shared state, so
 * detectInterceptTouchEvent must see the down before the moves that measure against it.
 */
package app.selection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.selection4.SelectionTracker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

public final class DragSelectionDetector {

    public static final Companion Companion;
    /**
     * Squared scaled touch slop, computed once on first use; SYNCHRONIZED mode lets only one
     * thread run the initializer.
     */
    public static final Lazy<Integer> touchSlopSquaredLazy;

    public final SelectionTracker<?> selectionTracker;
    public final GestureRouter gestureRouter;
    public final GestureDetector gestureDetector;
    public final Handler handler;
    public final long longPressTimeout;
    /**
     * Private copy of the latest down event, made with MotionEvent.obtain and recycled before it
     * is replaced; stays null until a down arrives while multiple selection is allowed.
     */
    public MotionEvent currentDownEvent;

    public DragSelectionDetector(Context context, SelectionTracker<?> mSelectionTracker, GestureRouter mGestureRouter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mSelectionTracker, "mSelectionTracker");
        Intrinsics.checkNotNullParameter(mGestureRouter, "mGestureRouter");
        selectionTracker = mSelectionTracker;
        gestureRouter = mGestureRouter;
        // Uses the no-argument Handler constructor, which binds to the constructing thread's
        // looper, so the detector must be built on a thread that has one.
        handler = new MessageHandler();
        // The detector builds its own timing handler on this handler's looper, so its tap and
        // long-press callbacks run on the same thread as the drag-press message.
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureListener(), handler);
        // With the double-tap listener removed, the detector never calls onDoubleTap,
        // onDoubleTapEvent or onSingleTapConfirmed, so those forwards in GestureListener are not
        // reached.
        gestureDetector.setOnDoubleTapListener(null);
        // Drag delay is the system long-press timeout plus 700 ms; for example a 400 ms timeout
        // gives 1100 ms.
        longPressTimeout = (long) ViewConfiguration.getLongPressTimeout() + 700;
    }


    /**
     * Drag handling is tied to the tracker's multi-select setting; every timer path checks this
     * first.
     */
    public final boolean canDragDrop() {
        return selectionTracker.canSelectMultiple();
    }

    /**
     * Runs when message 1000 fires; it does nothing without multiple selection or without a stored
     * down event.
     */
    public final void dispatchDragPress() {
        Logger.INSTANCE.debug("DragSelectionDetector", "dispatchDragPress");
        if (!canDragDrop()) {
            Logger.INSTANCE.debug("DragSelectionDetector", "dispatchDragPress CAN'T DRAG");
            return;
        }
        MotionEvent currentDownEvent = this.currentDownEvent;
        if (currentDownEvent != null) {
            gestureRouter.dispatchUp(currentDownEvent);
        }
    }


    /**
     * Cancels the pending drag press once the pointer leaves a circle of slop radius around the
     * down point. Deltas are truncated to int and compared squared: with slop 8 (squared 64), a
     * move of 6,6 gives 72 and cancels, while 5,5 gives 50 and keeps the timer.
     */
    public final void handleMove(MotionEvent e) {
        if (!canDragDrop()) {
            return;
        }
        // Nothing is pending, so there is nothing to cancel and the distance work is skipped.
        if (!handler.hasMessages(1000)) {
            return;
        }
        MotionEvent currentDownEvent = this.currentDownEvent;
        if (currentDownEvent == null) {
            return;
        }
        int deltaX = (int) (e.getX() - currentDownEvent.getX());
        int deltaY = (int) (e.getY() - currentDownEvent.getY());
        int distance = (deltaX * deltaX) + (deltaY * deltaY);
        if (distance > Companion.touchSlopSquaredOf(Companion)) {
            handler.removeMessages(1000);
            Logger.INSTANCE.debug("DragSelectionDetector", "handMoveEvent REMOVE DRAG");
        }
    }

    /**
     * After the switch every event, down included, also goes to the gesture detector, whose result
     * is returned.
     */
    public final boolean detectInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "ev");
        int action = e.getAction();
        Logger.INSTANCE.debug("DragSelectionDetector", Intrinsics.stringPlus("onDetectInterceptTouchEvent action: ", action));
        // Masked actions 0, 1, 2 and 3 are the platform's down, up, move and cancel.
        switch (e.getActionMasked()) {
            case 0:
                if (canDragDrop()) {
                    // Recycling the previous copy before taking a new one returns it to the
                    // platform's event pool.
                    if (null != currentDownEvent) {
                        currentDownEvent.recycle();
                    }
                    currentDownEvent = MotionEvent.obtain(e);
                    Logger.INSTANCE.debug("DragSelectionDetector", Intrinsics.stringPlus("onDetectInterceptTouchEvent mCurrentDownEvent: ", currentDownEvent));
                    // Clearing first keeps at most one drag-press message pending when downs
                    // repeat.
                    handler.removeMessages(1000);
                    if (null != currentDownEvent) {
                        handler.sendEmptyMessageDelayed(1000, longPressTimeout);
                    }
                }

                break;
            case 1:
                // Up clears the pending drag press before the router is told.
                handler.removeMessages(1000);
                gestureRouter.dispatchCancel(e);
                break;
            case 2:
                handleMove(e);
                break;
            case 3:
                // Cancel also clears the pending drag press before the router is told.
                handler.removeMessages(1000);
                gestureRouter.dispatchDown(e);
                break;
            default:
                break;
        }

        return gestureDetector.onTouchEvent(e);
    }

    /**
     * Only feeds the detector; this path never touches the drag-press timer or the stored down
     * event.
     */
    public final boolean detectTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "ev");
        Logger.INSTANCE.debug("DragSelectionDetector", Intrinsics.stringPlus("onDetectTouchEvent action: ", e.getAction()));
        return gestureDetector.onTouchEvent(e);
    }


    static {
        Companion = new Companion(null);
        // The lazy value asks TouchSlopSquaredInit for the squared slop the first time handleMove
        // needs it.
        touchSlopSquaredLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TouchSlopSquaredInit.INSTANCE);
    }


    public final class MessageHandler extends Handler {
        public MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Logger.INSTANCE.debug("DragSelectionDetector", Intrinsics.stringPlus("handleMessage what : ", msg.what));
            super.handleMessage(msg);
            // Only message 1000 triggers a drag press; the superclass call runs first for every
            // message.
            if (msg.what == 1000) {
                dispatchDragPress();
            }
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return gestureRouter.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return gestureRouter.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return gestureRouter.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return gestureRouter.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return gestureRouter.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            gestureRouter.onShowPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            // A scroll means the finger is moving, so the pending drag press is dropped before
            // forwarding.
            handler.removeMessages(1000);
            return gestureRouter.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            return gestureRouter.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The router hears the long press first; then, with multiple selection on and a stored
            // down event, the drag press is re-armed with a fixed 700 ms delay instead of the
            // longer initial one.
            gestureRouter.onLongPress(e);
            if (canDragDrop()) {
                Logger.INSTANCE.debug("DragSelectionDetector", "onLongPress canDragDrop");
                handler.removeMessages(1000);
                if (currentDownEvent != null) {
                    handler.sendEmptyMessageDelayed(1000, 700);
                }
            }
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // GestureRouter does not override onContextClick, so this reaches the platform
            // listener's default, which returns false.
            return gestureRouter.onContextClick(e);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final int touchSlopSquaredOf(Companion companion) {
            return companion.getTouchSlopSquared();
        }

        /**
         * Unboxes the lazily computed squared slop; the first call triggers the computation.
         */
        public final int getTouchSlopSquared() {
            return ((Number) DragSelectionDetector.touchSlopSquaredLazy.getValue()).intValue();
        }
    }

}
