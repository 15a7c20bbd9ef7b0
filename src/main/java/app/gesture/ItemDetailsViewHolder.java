/*
 * View holder base that carries the selection details of its row; RecyclerItemLookup reads them
 * through getItemDetails for the holder under a touch.
 */
package app.gesture;

import app.selection.ItemDetailsLookup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemDetailsViewHolder<K> extends RecyclerView.ViewHolder {
    /**
     * Null until setItemDetails is called; until then the lookup reports no item for this row.
     */
    public ItemDetailsLookup.ItemDetails<K> itemDetails;

    public ItemDetailsViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public ItemDetailsLookup.ItemDetails<K> getItemDetails() {
        return this.itemDetails;
    }

    public final void setItemDetails(ItemDetailsLookup.ItemDetails<K> itemDetails) {
        this.itemDetails = itemDetails;
    }
}
