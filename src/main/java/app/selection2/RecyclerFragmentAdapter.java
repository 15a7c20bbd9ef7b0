/*
 * Fragment page adapter that remembers the RecyclerView it is attached to so it can scroll to a
 * page. scrollToItem acts only for positions from 0 to itemCount - 1 once a view has been
 * attached. Example: with 5 items, position 5 or -1 is ignored.
 */
package app.selection2;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclerFragmentAdapter extends FragmentStateAdapter {
    public RecyclerView recyclerView;

    public RecyclerFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    public final void scrollToItem(int position) {
        boolean inRange = false;
        if (position >= 0 && position < getItemCount()) {
            inRange = true;
        }
        if (inRange) {
            RecyclerView rv = recyclerView;
            if (rv != null) {
                rv.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);

        // Only the latest attached view is kept; it is what scrollToItem scrolls.
        this.recyclerView = recyclerView;
    }
}
