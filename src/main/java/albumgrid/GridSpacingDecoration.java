/*
 * Sets per-item offsets in a grid RecyclerView. Items that the lazily created GridOffsetHelper
 * reports as pinned get their offsets from it, with the columnCount field as spacing. Other items
 * get gaps derived from their adapter position when getColumnCount() exceeds 1, either by the even
 * scheme or from horizontalSpacing, mirrored when the cached RTL flag is set.
 */
package albumgrid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection2.ItemDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * GridSpacingDecoration: Defines the interval decoration of items in the grid。
 * GridSpacingDecoration：定义网格内项目的间隔装饰。
 *
 */
public final class GridSpacingDecoration extends ItemDecoration {

    public int columnCount;
    public boolean evenSpacing = false;
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;
    public int topOffset = 0;
    /**
     * Both lazies are evaluated on first use and then reused by this instance, so a later change
     * in layout direction is not seen.
     */
    public final kotlin.Lazy rtlFlag = kotlin.LazyKt.lazy(RtlLazyInit.instance);
    public final kotlin.Lazy offsetHelper = kotlin.LazyKt.lazy(OffsetHelperLazyInit.instance);

    /**
     * spanCount goes to setSpanCount. columnSpacing is stored in columnCount and used as the gap between columns,
     * while getItemOffsets divides by getColumnCount().
     */
    public GridSpacingDecoration(int spanCount, int columnSpacing, boolean evenSpacing, int horizontalSpacing, int verticalSpacing, int topOffset) {
        this.columnCount = columnSpacing;
        this.evenSpacing = evenSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.topOffset = topOffset;
        setSpanCount(spanCount);
    }

    /**
     * Bit 8 of mask zeroes horizontalSpacing, bit 16 makes verticalSpacing equal columnSpacing, and bit 32
     * makes topOffset equal verticalSpacing.
     */
    public /* synthetic */ GridSpacingDecoration(int spanCount, int columnSpacing, boolean evenSpacing, int horizontalSpacing, int verticalSpacing, int topOffset, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(spanCount, columnSpacing, evenSpacing, (mask & 8) != 0 ? 0 : horizontalSpacing, (mask & 16) != 0 ? columnSpacing : verticalSpacing, (mask & 32) != 0 ? ((mask & 16) != 0 ? columnSpacing : verticalSpacing) : topOffset);
    }


    public final boolean isRtl() {
        return ((Boolean)rtlFlag.getValue()).booleanValue();
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (getOffsetHelper().isPinnedItem(recyclerView, view))
            getOffsetHelper().applyOffsets(columnCount, rect, view, recyclerView, state);
        else if (getColumnCount() > 1) {
            int n = recyclerView.getChildAdapterPosition(view);
            // A child being removed during an item animation has no adapter position.
            if (n == RecyclerView.NO_POSITION) {
                return;
            }
            int column = n % getColumnCount();//（Column Position = Subscript % Number of Columns）.
            int row = n / getColumnCount();
            if (evenSpacing) {
                // With columnCount 30 over 3 columns, left/right are 30/10, 20/20 and 10/30, so
                // every inner gap and both outer edges are 30.
                int evenLeft = columnCount - column * columnCount / getColumnCount();
                int evenRight = (column + 1) * columnCount / getColumnCount();
                rect.left = isRtl() ? evenRight : evenLeft;
                rect.right = isRtl() ? evenLeft : evenRight;
                // Only the first row gets top spacing; every row gets bottom spacing.
                if (n < getColumnCount()) {
                    rect.top = verticalSpacing;
                }
                rect.bottom = verticalSpacing;
            } else {
                // Each item's share of edge and inner spacing: horizontalSpacing 0, columnCount 30
                // and 3 columns give 20, so left is 0, 10, 20 and right is 20, 10, 0, leaving 30
                // between columns.
                int spacingTotalWidth =
                        (horizontalSpacing * 2 + (getColumnCount() - 1) * columnCount) / getColumnCount();
                int left = horizontalSpacing + (column + 1 - 1) * ((spacingTotalWidth - horizontalSpacing - horizontalSpacing) / (getColumnCount() - 1));
                int right = spacingTotalWidth - left;
                // Only row 0 gets topOffset above it, and RTL swaps left and right.
                if (isRtl()) {
                    if (row == 0) rect.set(right, topOffset, left, verticalSpacing);
                    else rect.set(right, 0, left, verticalSpacing);
                } else {
                    if (row == 0) rect.set(left, topOffset, right, verticalSpacing);
                    else rect.set(left, 0, right, verticalSpacing);
                }
            }
        }
    }


    public final GridOffsetHelper getOffsetHelper() {
        return (GridOffsetHelper) offsetHelper.getValue();
    }


}
