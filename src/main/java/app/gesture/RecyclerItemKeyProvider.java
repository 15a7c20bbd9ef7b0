/*
 * Maps adapter positions to selection keys by narrowing the adapter's item id to int.
 */
package app.gesture;

import app.selection.PositionKeyProvider;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * recyclerView 通过实现这个类,获取条目Id,为后面的选中功能提供key
 */
public final class RecyclerItemKeyProvider extends PositionKeyProvider<Integer> {
    public final RecyclerView recyclerView;

    public RecyclerItemKeyProvider(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "mRecyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public Integer getKeyForPosition(int i) {
        RecyclerView.Adapter adapter;
        // Position -1 or a missing adapter yields key -1.
        if (i == -1 || (adapter = this.recyclerView.getAdapter()) == null) {
            return -1;
        }
        // The long id is cast to int, so ids that fit in an int, such as int hash codes widened to
        // long, keep their value.
        return Integer.valueOf((int) adapter.getItemId(i));
    }
}
