/*
 * Computes the top offsets that push pinned grid items in a RecyclerView down, and is used by
 * GridSpacingDecoration. applyOffsets chooses one of two paths. If the view is still unmeasured
 * after a structure change, it applies the fixed headerHeight and posts a full adapter refresh so
 * that a later pass measures again. Otherwise it sets the top to the parent's inner height minus
 * computeHeaderHeight. isPinnedItem asks a ListDataSource adapter which positions get this
 * treatment.
 */
package albumgrid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppContext;

import app.util2.DensityUtilsKt;

import app.fastscroll.ListDataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GridOffsetHelper {
    /**
     * Computed once, when the class loads, as three times the item spacing from the application
     * context; here only applyHeaderOffset uses it.
     */
    public static final int headerHeight = DensityUtilsKt.getItemSpacing(AppContext.Companion.getAppContext()) * 3;

    public static final void refreshAdapter(RecyclerView parent) {
        RecyclerView.Adapter it = parent.getAdapter();
        if (it != null) it.notifyDataSetChanged();
    }

    public final int computeOffsetTop(int space, RecyclerView parent, View view) {
        int headHeight = computeHeaderHeight(space, parent, view);
        // Space left inside the parent's padding below the header. For example, height 2000,
        // padding 100 on each side and a header of 600 give 1200; a header taller than that space
        // yields 0.
        int compHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - headHeight;
        return (compHeight < 0) ? 0 : compHeight;
    }

    public final void applyOffsets(int space, Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // A zero height means the view has not been measured yet, so the header height could not
        // include it.
        if (view.getHeight() <= 0 && state.didStructureChange())
            applyHeaderOffset(outRect, view, parent);
        else {
            outRect.set(0, computeOffsetTop(space, parent, view), 0, 0);
            // postInvalidate schedules the redraw on the UI thread's loop rather than invalidating
            // within the current call.
            parent.postInvalidate();
        }
    }

    public final void applyHeaderOffset(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, headerHeight, 0, 0);
        // Posting defers notifyDataSetChanged until after the current pass, since RecyclerView
        // rejects adapter change notifications while it is computing a layout.
        view.post(() -> refreshAdapter(parent));
    }

    // Height of the rows above the view, one spacing per row, plus the view itself.
    public final int computeHeaderHeight(int spacing, RecyclerView parent, View view) {
        // With at most one attached child, every adapter item counts; otherwise the count is the
        // attached children, capped by the item count. A missing adapter counts as 0.
        int folderCount = (parent.getChildCount() <= 1) ? (parent.getAdapter() == null) ? 0 : parent.getAdapter().getItemCount() : Integer.min(parent.getChildCount(),
                (parent.getAdapter() == null) ? 0 : parent.getAdapter().getItemCount());

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        GridLayoutManager gridLayoutManager = (manager instanceof GridLayoutManager) ? (GridLayoutManager)manager : null;
        // For example, 7 items in 3 spans give ceil(6 / 3) = 2 rows; with 0 items ceil(-1 / 3) is
        // 0, so no row is added. A non-grid manager counts as one span.
        int row = (int) Math.ceil((folderCount - 1) * 1.0 / ((gridLayoutManager == null) ? 1 : gridLayoutManager.getSpanCount()));
        int cellHeight = 0, rowCounter = 0;
        while (rowCounter < row) {
            rowCounter++;
            // Each row is sized by the first attached child; 2 rows of 100 with spacing 10 add
            // 220, and a 100-high view brings the result to 330.
            cellHeight += parent.getChildAt(0).getHeight() + spacing;

        }

        return cellHeight + view.getHeight() + spacing;
    }

    public final boolean isPinnedItem(RecyclerView parent, View view) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        // Only a visible view whose adapter is a ListDataSource can be pinned,
        // and the adapter decides per position.
        if (view.getVisibility() == View.VISIBLE) {
            boolean pinned;
            RecyclerView.Adapter it = parent.getAdapter();
            ListDataSource dataSource = (it instanceof ListDataSource) ? (ListDataSource)it : null;
            if (dataSource != null) {
                pinned = dataSource.isEnabled(parent.getChildAdapterPosition(view));
            } else pinned = false;
            return pinned;
        } else return false;
    }


    public static final class GridOffsetHelperFactory {
        public GridOffsetHelperFactory() {
        }

        public /* synthetic */ GridOffsetHelperFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
