/*
 * Wraps one list row view for a RecyclerView; the constructor rejects a null view, and binding an
 * ad layout leaves the row unchanged.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdItemViewHolder extends RecyclerView.ViewHolder {
   public AdItemViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
   }

   public final void bindAdLayout(RelativeLayout adLayout) {
   }
}
