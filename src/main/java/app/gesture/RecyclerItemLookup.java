/*
 * Resolves a touch event to the row under it and returns the selection details stored on that
 * row's holder. Both methods find the child view with findChildViewUnder at the event's
 * coordinates. getItemDetails then asks the RecyclerView for that child's holder and returns
 * details only from ItemDetailsViewHolder subclasses.
 */
package app.gesture;

import app.selection.ItemDetailsLookup;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 获取选中条目
 */
public final class RecyclerItemLookup extends ItemDetailsLookup<Integer> {

    /**
     * May be null, in which case both lookups return null.
     */
    public RecyclerView recyclerView;

    public RecyclerItemLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View findItemView(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        // Null when the touch point lies outside every row.
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public ItemDetailsLookup.ItemDetails<Integer> getItemDetails(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
        ItemDetailsLookup.ItemDetails<Integer> itemDetails = null;
        // Holders of other types yield null, as does an ItemDetailsViewHolder whose details were
        // never set.
        if (viewHolder instanceof ItemDetailsViewHolder) {
            ItemDetailsLookup.ItemDetails details = ((ItemDetailsViewHolder) viewHolder).getItemDetails();
            if (details instanceof ItemDetailsLookup.ItemDetails) {
                itemDetails = details;
            }
        }
        return itemDetails;
    }
}
