/*
 * Sends each touch event both to a DragSelectionDetector and to one listener chosen by the event's
 * tool type, through a ToolTypeDelegateMap seeded with a default listener. Interception is claimed
 * when either of them asks for it, and after that both see the follow-up events, the detector
 * always before the delegate.
 */
package app.selection;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ToolTypeTouchRouter implements RecyclerView.OnItemTouchListener {

    public final DragSelectionDetector detector;

    public final ToolTypeDelegateMap<RecyclerView.OnItemTouchListener> toolTypeDelegates;

    @Override
    public boolean onInterceptTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {

        // The non-short-circuit | evaluates both sides, so the detector sees every intercept event
        // even when the delegate already claims it.
        return (toolTypeDelegates.delegateFor(e)).onInterceptTouchEvent(rv, e)
                | this.detector.detectInterceptTouchEvent(e);

    }

    @Override
    public void onTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {


        // The detector runs before the delegate on each event.
        this.detector.detectTouchEvent(e);


        (toolTypeDelegates.delegateFor(e)).onTouchEvent(rv, e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * The map drops unsupported tool types, leaving the default delegate in charge of them.
     */
    public final void setDelegateForToolType(int toolType, @NotNull RecyclerView.OnItemTouchListener delegate) {


        toolTypeDelegates.setSlot(toolType, delegate);
    }

    public ToolTypeTouchRouter(@NotNull DragSelectionDetector detector,
                               @NotNull RecyclerView.OnItemTouchListener defaultDelegate) {


        this.detector = detector;

        // The default delegate answers for every tool type that has no slot of its own.
        this.toolTypeDelegates = new ToolTypeDelegateMap<>(defaultDelegate);
    }

    // When bit 2 of the mask is set, the default delegate is a listener that ignores all events.
    public ToolTypeTouchRouter(DragSelectionDetector detector,
                               RecyclerView.OnItemTouchListener defaultDelegate,
                               int mask,
                               DefaultConstructorMarker marker) {
        this(detector, (mask & 2) != 0 ? new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NotNull RecyclerView unused, @NotNull MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(@NotNull RecyclerView unused, @NotNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        } : defaultDelegate);
    }
}
