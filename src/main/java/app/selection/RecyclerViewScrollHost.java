/*
 * Puts a RecyclerView behind the ScrollHost contract used for auto-scrolling. Child height is
 * measured lazily from a single child and cached in lastChildHeight, so later calls skip the
 * lookup. postScrollCallback and removeScrollCallback must get the same Runnable for a pending
 * frame callback to be dropped.
 */
package app.selection;

import android.graphics.Point;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.Logger;

/**
 * ScrollHost backed by a RecyclerView; geometry comes from the view, and scrolling is vertical
 * only.
 */
public final class RecyclerViewScrollHost extends ScrollHost {

    private static final String TAG = "ViewAutoScroller";
    
    /**
     * -1 means not yet measured; once a non-negative height is stored it is returned without
     * measuring again, even if child sizes change.
     */
    public int lastChildHeight;
    
    public final RecyclerView recyclerView;
    
    @Override
    public int getChildHeight(@Nullable Point point) {


        // Measures only while unmeasured and when children exist; with zero children it returns -1
        // and tries again on the next call.
        if (lastChildHeight < 0 && recyclerView.getChildCount() > 0) {


            View child = recyclerView.getChildAt(0);

            // Fallbacks are the last child and then the child under the given point, if a point
            // was passed.
            if (child == null)
                child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);


            if (child == null && point != null)
                child = recyclerView.findChildViewUnder(point.x, point.y);
            
            // A failed lookup keeps -1, so the next call retries.
            lastChildHeight = child == null ? -1 : child.getHeight();
        }
        
        return lastChildHeight;
    }
    
    @Override
    public int getBottom() {
        
        return recyclerView.getBottom();
    }
    
    @Override
    public int getHeight() {
        
        return recyclerView.getHeight();
    }
    
    @Override
    public int getTop() {
        
        return recyclerView.getTop();
    }
    
    @Override
    public void removeScrollCallback(@NotNull Runnable r) {
        
        recyclerView.removeCallbacks(r);
    }
    
    @Override
    public void postScrollCallback(@NotNull Runnable r) {
        
        // Runs r on the next animation frame instead of at once, in step with drawing.
        ViewCompat.postOnAnimation(recyclerView, r);
    }
    
    @Override
    public void scrollBy(int diffY) {

        Logger.INSTANCE.verbose(
            TAG, "Scrolling view by: " + diffY
        );


        // The horizontal offset is always 0.
        recyclerView.scrollBy(0, diffY);
    }
    
    public RecyclerViewScrollHost(@NotNull RecyclerView mRecyclerView) {
        super ();
        this.recyclerView = mRecyclerView;
        this.lastChildHeight = -1;
    }
}
